package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadHelper$1;

public final class PrepareCallbackTask implements Runnable {
    public final DownloadHelper.Callback callback;
    public final DownloadHelper$1 outer;

    public PrepareCallbackTask(DownloadHelper$1 outer, DownloadHelper.Callback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Passes the enclosing DownloadHelper (outer.this$0), not the wrapper, to onPrepared.
        this.callback.onPrepared(this.outer.this$0);
    }
}
