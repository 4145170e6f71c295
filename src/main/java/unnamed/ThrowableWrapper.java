/*
 * ResultException subtype that wraps a given Throwable and adds nothing else.
 */
package unnamed;

public class ThrowableWrapper extends ResultException {
    public ThrowableWrapper(Throwable th) {
        super(th);
    }
}
