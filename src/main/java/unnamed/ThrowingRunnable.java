/*
 * Action with no result whose call may throw the checked type E.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingRunnable<E extends Exception> {
    void call() throws E;
}
