package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** At the end of a fade-out the view is gone. */
public final class ViewFadeOutListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewFadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
