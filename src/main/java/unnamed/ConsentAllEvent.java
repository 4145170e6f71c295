package unnamed;

/** Sent when every purpose is turned on at once. */
public class ConsentAllEvent extends ConsentEvent {
}
