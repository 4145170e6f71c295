package unnamed;

/** A container that cannot be built from its components. */
public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
