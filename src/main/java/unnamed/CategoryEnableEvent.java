/*
 * A ConsentEvent that holds a single immutable category id string.
 */
package unnamed;

public class CategoryEnableEvent extends ConsentEvent {
    public final String id;

    public CategoryEnableEvent(String id) {
        this.id = id;
    }
}
