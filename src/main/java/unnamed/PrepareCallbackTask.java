package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;

public final class PrepareCallbackTask implements Runnable {
    public final DownloadHelper.Callback callback;
    public final DownloadHelper outer;

    public PrepareCallbackTask(DownloadHelper outer, DownloadHelper.Callback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onPrepared(this.outer);
    }
}
