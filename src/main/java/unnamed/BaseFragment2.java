package unnamed;

public class BaseFragment2 extends ErrorResponseException {
    /**
     * Passes the response to ErrorResponseException unchanged and adds no behaviour.
     */
    public BaseFragment2(NetworkResponse response) {
        super(response);
    }
}
