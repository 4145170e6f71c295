package unnamed;

/** Sent when every purpose is turned off at once. */
public class ConsentNoneEvent extends ConsentEvent {
}
