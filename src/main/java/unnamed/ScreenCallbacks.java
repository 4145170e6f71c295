/*
 * Two-method contract for screens that can be reset or refreshed.
 */
package unnamed;

public interface ScreenCallbacks {
    void reset();

    void refresh();
}
