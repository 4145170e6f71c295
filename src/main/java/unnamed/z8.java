package unnamed;

/** A container that cannot be built from its components. */
public class z8 extends RuntimeException {
    public z8(String message) {
        super(message);
    }
}
