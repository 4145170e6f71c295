package unnamed;

/**
 * Adds nothing to ConsentEvent. Its type alone selects the DefaultEvent overload of UiEventListener.
 */
public final class DefaultEvent extends ConsentEvent {
}
