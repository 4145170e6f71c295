/*
 * Runnable that calls the callback's onPrepared with the stored DownloadHelper, so the call
 * happens on whichever thread runs the task.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;

public final class PrepareCallbackTask implements Runnable {
    public final DownloadHelper.Callback callback;
    public final DownloadHelper downloadHelper;

    public PrepareCallbackTask(DownloadHelper downloadHelper, DownloadHelper.Callback callback) {
        this.downloadHelper = downloadHelper;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onPrepared(this.downloadHelper);
    }
}
