package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/**
 * Wraps one exception and hands it to each listener the dispatcher passes in.
 */
public final class DrmErrorEvent {
    public final Exception exception;

    public DrmErrorEvent(Exception exception) {
        this.exception = exception;
    }

    /**
     * The listener must be a DrmSessionEventListener; any other type throws
     * ClassCastException.
     */
    public final void sendTo(Object listener) {
        ((DrmSessionEventListener) listener).onDrmSessionManagerError(C.INDEX_UNSET, null, this.exception);
    }
}
