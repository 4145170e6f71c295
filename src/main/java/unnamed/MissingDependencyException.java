package unnamed;

/** A component requires an interface that no value component provides. */
public class MissingDependencyException extends z8 {
    public MissingDependencyException(String message) {
        super(message);
    }
}
