/*
 * An empty ConsentEvent subtype; its class alone identifies the event.
 */
package unnamed;

public class ConsentSavedEvent extends ConsentEvent {
}
