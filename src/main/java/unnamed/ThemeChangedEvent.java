/*
 * Adds nothing of its own to ConsentEvent.
 */
package unnamed;

public class ThemeChangedEvent extends ConsentEvent {
}
