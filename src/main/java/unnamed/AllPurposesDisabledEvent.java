package unnamed;

/**
 * Sent when the "all purposes" switch of the preferences changes.
 */
public class AllPurposesDisabledEvent extends ConsentEvent {
}
