package unnamed;

/**
 * A request that failed with a response.
 */
public class ErrorResponseException extends ResultException {
    public ErrorResponseException(NetworkResponse response) {
        super(response);
    }
}
