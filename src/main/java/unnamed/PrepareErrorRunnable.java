package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;

import java.io.IOException;

/**
 * Reports a prepare failure on whichever thread runs it. The DownloadHelper held by
 * callbackOwner is passed along with the IOException.
 */
public final class PrepareErrorRunnable implements Runnable {
    public final DownloadHelper.Callback callback;
    public final DownloadHelper callbackOwner;
    public final IOException error;

    public PrepareErrorRunnable(DownloadHelper downloadHelper$1, DownloadHelper.Callback callback, IOException iOException) {
        this.callbackOwner = downloadHelper$1;
        this.callback = callback;
        this.error = iOException;
    }

    @Override
    public final void run() {
        DownloadHelper owner = this.callbackOwner;
        DownloadHelper.Callback callback = this.callback;
        IOException error = this.error;
        callback.onPrepareError(owner, error);
    }
}
