/*
 * A ConsentEvent subclass that adds no fields or behaviour of its own.
 */
package unnamed;

public class ConsentStatusEvent extends ConsentEvent {
}
