package unnamed;

/**
 * Sent when the "all purposes" switch of the preferences changes.
 */
public class AllPurposesClearedEvent extends ConsentEvent {
}
