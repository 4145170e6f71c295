/*
 * Sets a stored visibility on a view when an animation ends, then runs an optional callback. Start
 * and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int visibility;
    public final Function0<Unit> onEnd;

    public ViewVisibilityAnimationListener(View view, int visibility, Function0<Unit> callback) {
        this.view = view;
        this.visibility = visibility;
        onEnd = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is applied before the callback, so the callback already sees the view in its
        // final state. A null callback is skipped.
        view.setVisibility(visibility);
        Function0<Unit> callback = onEnd;
        if (callback != null) {
            callback.invoke();
        }
    }
}
