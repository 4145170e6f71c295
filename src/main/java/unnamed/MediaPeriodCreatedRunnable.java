/*
 * Holds an event dispatcher, a listener and a media period id for a deferred callback. Its run
 * method reads none of them and does nothing, so posting it has no effect beyond the post itself.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaPeriodCreatedRunnable implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    /**
     * ExoPlayer 2.14 listeners have no onMediaPeriodCreated callback, so there is nothing to report.
     */
    @Override
    public final void run() {
    }

    public MediaPeriodCreatedRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
    }
}
