package unnamed;

/** A component requires an interface that no value component provides. */
public class MissingDependencyException extends DependencyException {
    public MissingDependencyException(String message) {
        super(message);
    }
}
