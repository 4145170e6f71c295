/*
 * A consent event subtype that adds no fields or methods.
 */
package unnamed;

public class ErrorWithMessage extends ConsentEvent {
}
