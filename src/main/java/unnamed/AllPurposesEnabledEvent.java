package unnamed;

/**
 * Sent when the "all purposes" switch of the preferences changes.
 */
public class AllPurposesEnabledEvent extends ConsentEvent {
}
