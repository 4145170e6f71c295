/*
 * BaseEvent subtype adding no members, with its own UiEventListener overload.
 */
package unnamed;

public class UiEvent extends BaseEvent {
}
