package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;

import java.io.IOException;

/**
 * Reports a prepare failure on whichever thread runs it. The DownloadHelper held by
 * downloadHelper is passed along with the IOException.
 */
public final class PrepareErrorRunnable implements Runnable {
    public final DownloadHelper.Callback callback;
    public final DownloadHelper downloadHelper;
    public final IOException error;

    public PrepareErrorRunnable(DownloadHelper downloadHelper, DownloadHelper.Callback callback, IOException error) {
        this.downloadHelper = downloadHelper;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.onPrepareError(this.downloadHelper, this.error);
    }
}
