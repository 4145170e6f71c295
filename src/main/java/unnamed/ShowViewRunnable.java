package unnamed;

import android.view.View;

/** Shows the view; posted to show the background once the slide is over. */
public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
