/*
 * Adapts ConstraintLayout's named easing curves to the Interpolator interface: each call looks up
 * the curve for the stored easing name and evaluates it at the given progress.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

/**
 * Interpolator that handles various easing types.
 */
public final class EasingInterpolator implements Interpolator {
    public final String easingType;

    public EasingInterpolator(String easingType) {
        this.easingType = easingType;
    }

    @Override
    public final float getInterpolation(float progress) {
        return (float) Easing.getInterpolator(this.easingType).get(progress);
    }
}
