package unnamed;

/**
 * Adds nothing to ConsentEvent and, unlike NamedStub, can be subclassed.
 */
public class DefaultStub extends ConsentEvent {
    public DefaultStub() {
    }
}
