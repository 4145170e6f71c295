/*
 * Checked exception that can carry a NetworkResponse; only the NetworkResponse constructor sets
 * it, the other two leave it null.
 */
package unnamed;

public class ResultException extends Exception {
    /**
     * This field is separate from Throwable.getCause(), which only the Throwable constructor
     * fills.
     */
    public final NetworkResponse cause;

    public ResultException() {
        this.cause = null;
    }

    public ResultException(Throwable th) {
        super(th);
        this.cause = null;
    }

    public ResultException(NetworkResponse networkResponse) {
        this.cause = networkResponse;
    }
}
