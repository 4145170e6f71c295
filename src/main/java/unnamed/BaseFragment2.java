package unnamed;

public class BaseFragment2 extends BaseFragment {
    /**
     * Passes the response to BaseFragment unchanged and adds no behaviour.
     */
    public BaseFragment2(NetworkResponse response) {
        super(response);
    }
}
