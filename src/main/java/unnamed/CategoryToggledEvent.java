/*
 * A ConsentEvent subtype with no fields, unlike the enable and disable events.
 */
package unnamed;

public class CategoryToggledEvent extends ConsentEvent {
}
