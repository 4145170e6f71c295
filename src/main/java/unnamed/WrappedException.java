/*
 * Exception built from a NetworkResponse; getMessage returns the ResultException message
 * unchanged.
 */
package unnamed;

public class WrappedException extends ResultException {
    public WrappedException(NetworkResponse response) {
        super(response);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
