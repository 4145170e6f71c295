package unnamed;

/**
 * Adds nothing to BaseConfig and, unlike NamedStub, can be subclassed.
 */
public class DefaultStub extends BaseConfig {
    public DefaultStub() {
    }
}
