/*
 * BaseEvent subclass whose constructor does not store the purpose id it receives.
 */
package unnamed;

public class PurposeDisabledEvent extends BaseEvent {

    public PurposeDisabledEvent(final String purposeId) {
    }
}
