package unnamed;

/**
 * Declares no methods; only its type parameters state arity and result.
 */
public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> {
    // Marker interface for functions with 6 arguments
}
