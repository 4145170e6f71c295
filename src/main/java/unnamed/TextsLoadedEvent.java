/*
 * Adds nothing of its own to ConsentEvent.
 */
package unnamed;

public class TextsLoadedEvent extends ConsentEvent {
}
