/*
 * A ConsentEvent subtype that adds no fields or methods.
 */
package unnamed;

public class BaseEvent extends ConsentEvent {
}
