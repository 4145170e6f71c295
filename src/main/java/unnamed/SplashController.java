/*
 * Built by injection with a preference store that it keeps but does not read here. finish calls
 * the listener's onSplashFinished right away, on the calling thread.
 */
package unnamed;

import javax.inject.Inject;

/** Ends the splash overlay of the main screen. */
public class SplashController {
    public interface Listener {
        void onSplashFinished();
    }

    public final PreferenceStore preferenceStore;

    @Inject
    public SplashController(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    /**
     * A null listener throws NullPointerException, since nothing is checked first.
     */
    public void finish(Listener listener) {
        listener.onSplashFinished();
    }
}
