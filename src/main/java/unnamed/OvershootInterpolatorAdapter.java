/*
 * Wraps the named overshoot easing curve as an Interpolator, shared through a single stateless
 * instance.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class OvershootInterpolatorAdapter implements Interpolator {
    public static final OvershootInterpolatorAdapter INSTANCE = new OvershootInterpolatorAdapter();

    @Override
    public final float getInterpolation(float progress) {
        // Looks the curve up by name on every call and narrows its double result to float.
        return (float) Easing.getInterpolator("overshoot").get(progress);
    }
}
