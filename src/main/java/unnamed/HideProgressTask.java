package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class HideProgressTask implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public HideProgressTask(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        // The pending-hide flag and start time (-1) are reset before hiding. The value 8 is
        // View.GONE.
        contentLoadingProgressBar.mPostedHide = false;
        contentLoadingProgressBar.mStartTime = -1;
        contentLoadingProgressBar.setVisibility(8);
    }
}
