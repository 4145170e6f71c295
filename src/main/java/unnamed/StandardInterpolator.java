/*
 * Shared interpolator that maps progress through the constraint layout library's standard easing
 * curve, looked up on each call and narrowed to float.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class StandardInterpolator implements Interpolator {
    public static final StandardInterpolator INSTANCE = new StandardInterpolator();

    @Override
    public final float getInterpolation(float progress) {
        return (float) Easing.getInterpolator("standard").get(progress);
    }
}
