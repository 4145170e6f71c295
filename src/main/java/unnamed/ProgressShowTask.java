/*
 * Runnable that sets the given ContentLoadingProgressBar to VISIBLE directly when run, without
 * going through the bar's show method.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressShowTask implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public ProgressShowTask(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
