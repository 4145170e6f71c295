/*
 * Checks the animation curves. Linear is the identity. The "standard" easing name matches
 * StandardInterpolator exactly. The standard curve is ahead of linear at the midpoint and ends at
 * 1. The overshoot curve goes past 1 before the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolatorsTest {

    @Test
    public void eachInterpolatorFollowsItsNamedCurve() {
        assertEquals(0.3f, LinearInterpolator.instance.getInterpolation(0.3f), 1e-4f);
        assertEquals(StandardInterpolator.INSTANCE.getInterpolation(0.3f),
                new EasingInterpolator("standard").getInterpolation(0.3f), 0f);
        assertTrue(StandardInterpolator.INSTANCE.getInterpolation(0.5f) > 0.5f);
        assertEquals(1f, StandardInterpolator.INSTANCE.getInterpolation(1f), 1e-3f);
        assertTrue(OvershootInterpolatorAdapter.INSTANCE.getInterpolation(0.7f) > 1f);
    }

    @Test
    public void anUnknownNameActsAsIdentityAndNoNameFails() {
        // An unrecognised name acts as the identity; a null name fails only when the curve is
        // first used, not when it is built.
        assertEquals(0.25f, new EasingInterpolator("wobbly").getInterpolation(0.25f), 0f);
        assertThrows(NullPointerException.class, () -> new EasingInterpolator(null).getInterpolation(0.5f));
    }
}
