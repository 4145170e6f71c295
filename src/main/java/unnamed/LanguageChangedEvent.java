/*
 * Subtype of ConsentEvent that adds no fields or methods of its own.
 */
package unnamed;

public class LanguageChangedEvent extends ConsentEvent {
}
