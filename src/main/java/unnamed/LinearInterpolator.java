/*
 * Interpolator backed by the constraint-layout easing named linear, shared through a single static
 * instance.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class LinearInterpolator implements Interpolator {
    public static final LinearInterpolator instance = new LinearInterpolator();

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float progress) {
        // The easing is fetched on every call, and its double result is narrowed to float.
        return (float) Easing.getInterpolator("linear").get(progress);
    }
}
