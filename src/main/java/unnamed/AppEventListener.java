/*
 * A single-method callback that is handed each AppEvent it receives.
 */
package unnamed;

public interface AppEventListener<T> {
    void onEvent(AppEvent event);
}
