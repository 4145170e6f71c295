package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaPeriodCreatedRunnable implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    /**
     * Reports the creation to the listener using the dispatcher's window index as read when run.
     */
    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher dispatcher = this.eventDispatcher;
        MediaSourceEventListener listener = this.listener;
        MediaSource.MediaPeriodId periodId = this.mediaPeriodId;
        listener.onMediaPeriodCreated(dispatcher.windowIndex, periodId);
    }

    public MediaPeriodCreatedRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
    }
}
