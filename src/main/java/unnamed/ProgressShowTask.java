package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressShowTask implements java.lang.Runnable {
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

    public ProgressShowTask(androidx.core.widget.ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar progressBar = this.progressBar;
        progressBar.mPostedShow = false;
        // A hide requested after this task was posted wins: the bar stays hidden and no start time
        // is recorded.
        if (progressBar.mDismissed) {
            return;
        }
        progressBar.mStartTime = System.currentTimeMillis();
        progressBar.setVisibility(View.VISIBLE);
    }
}
