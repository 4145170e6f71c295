package unnamed;

/**
 * Adds nothing to BaseConfig. Its type alone selects the DefaultEvent overload of UiEventListener.
 */
public final class DefaultEvent extends BaseConfig {
}
