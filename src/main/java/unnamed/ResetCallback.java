/*
 * Declares one callback method that takes and returns nothing.
 */
package unnamed;

public interface ResetCallback {
    void onReset();
}
