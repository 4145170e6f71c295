package unnamed;

/**
 * Root of the consent module's events; EventDispatcher hands each to the listener overload of its type.
 */
public class ConsentEvent {
}
