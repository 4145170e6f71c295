/*
 * Runnable that hides a ContentLoadingProgressBar by setting its visibility to GONE directly, not
 * through the bar's own hide().
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class HideProgressTask implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public HideProgressTask(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        progressBar.setVisibility(View.GONE);
    }
}
