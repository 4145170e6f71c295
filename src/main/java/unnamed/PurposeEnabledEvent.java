/*
 * A ConsentEvent holding one id string, set once at construction.
 */
package unnamed;

public class PurposeEnabledEvent extends ConsentEvent {
    public final String id;

    public PurposeEnabledEvent(String id) {
        this.id = id;
    }
}
