/*
 * A ConsentEvent that carries one category id, fixed at construction.
 */
package unnamed;

public class CategoryDisableEvent extends ConsentEvent {
    public final String id;

    public CategoryDisableEvent(String id) {
        this.id = id;
    }
}
