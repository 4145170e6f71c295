/*
 * Declares no state or methods; InitRunnable stores one in the manager.
 */
package unnamed;

public class FragmentController {
}
