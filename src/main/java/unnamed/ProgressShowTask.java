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
        progressBar.setVisibility(View.VISIBLE);
    }
}
