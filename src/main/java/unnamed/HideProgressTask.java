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
        // The value 8 is View.GONE.
        contentLoadingProgressBar.setVisibility(8);
    }
}
