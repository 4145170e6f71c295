package unnamed;

/**
 * A request that failed with a response.
 */
public class BaseFragment extends ResultException {
    public BaseFragment(NetworkResponse response) {
        super(response);
    }
}
