package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

/**
 * Wraps one exception and hands it to each listener the dispatcher passes in.
 */
public final class DrmErrorEvent implements EventDispatcher.Event {
    public final Exception exception;

    public DrmErrorEvent(Exception exception) {
        this.exception = exception;
    }

    /**
     * The listener must be a DefaultDrmSessionEventListener; any other type throws
     * ClassCastException.
     */
    @Override
    public final void sendTo(Object listener) {
        Exception exception = this.exception;
        ((DefaultDrmSessionEventListener) listener).onDrmSessionManagerError(exception);
    }
}
