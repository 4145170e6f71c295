package unnamed;

/**
 * Root of the consent module's events; EventDispatcher2 hands each to the listener overload of its type.
 */
public class BaseConfig {
}
