/*
 * Static attach and detach points for DRM session event listeners; both methods ignore their
 * argument and do nothing.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmListenerHooks {

    public static void attachListener(DrmSessionEventListener listener) {
    }

    public static void detachListener(DrmSessionEventListener listener) {
    }
}
