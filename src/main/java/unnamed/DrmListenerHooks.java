package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

public final class DrmListenerHooks {

    /**
     * Both methods have empty bodies; the listener passed in is ignored.
     */
    public static void attachListener(DefaultDrmSessionEventListener defaultDrmSessionEventListener) {
    }

    public static void detachListener(DefaultDrmSessionEventListener defaultDrmSessionEventListener) {
    }
}
