package unnamed;

/**
 * Declares no members; all behavior comes from ConsentEvent.
 */
public class DefaultBase extends ConsentEvent {
}
