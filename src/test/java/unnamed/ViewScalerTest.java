/*
 * Robolectric tests of ViewScaler that lay out a real View, drive the scaler, then read back the
 * scale and rotation it put on that view. They check three things: a FIT_CENTER request made
 * before the source size is known returns false and takes effect once setSourceSize arrives; a
 * 90-degree turn swaps the axes the scale lands on; and turning before or after the size is set
 * ends in the same scale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewScalerTest {

    /**
     * The view needs bounds from layout, because a View that was never laid out is 0x0 and gives
     * the scaler nothing to fit into.
     */
    private static View laidOut(int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void fitCenterRequestedBeforeTheSourceSizeIsAppliedWhenItArrives() {
        ViewScaler scaler = new ViewScaler();
        View view = laidOut(1000, 500);

        // Returns false because no source size is known yet, and the request is expected to stay
        // pending until setSourceSize.
        assertFalse(scaler.applyScaleType(view, ScaleType.FIT_CENTER));
        scaler.setSourceSize(1920, 1080);

        // Fitting 1920x1080 into 1000x500 is limited by height: 500/1080 = 0.463 gives 889x500, so
        // the view keeps its full height (1.0) and is narrowed to 889/1000 = 0.889.
        assertEquals(0.889f, view.getScaleX(), 0.001f);
        assertEquals(1.0f, view.getScaleY(), 0.001f);
    }

    @Test
    public void aQuarterTurnSwapsTheAxesTheScaleAppliesTo() {
        ViewScaler scaler = new ViewScaler();
        View view = laidOut(200, 100);
        scaler.setSourceSize(200, 100);
        scaler.rotateView(view, 90);

        scaler.scaleView(view, 1f, 1f);

        assertEquals(90f, view.getRotation(), 0f);
        // After the turn, the view's 200-wide x axis shows vertically in a 100-high box, so it is
        // expected at 100/200 = 0.5 and its y axis at 200/100 = 2.0.
        assertEquals(0.5f, view.getScaleX(), 0.001f);
        assertEquals(2.0f, view.getScaleY(), 0.001f);
    }

    @Test
    public void aQuarterTurnAfterTheSourceSizeScalesAsATurnBeforeIt() {
        ViewScaler sizeFirst = new ViewScaler();
        View sizedFirst = laidOut(1000, 500);
        sizeFirst.setSourceSize(1920, 1080);
        sizeFirst.applyScaleType(sizedFirst, ScaleType.FIT_CENTER);
        sizeFirst.rotateView(sizedFirst, 90);

        ViewScaler turnFirst = new ViewScaler();
        View turnedFirst = laidOut(1000, 500);
        turnFirst.rotateView(turnedFirst, 90);
        turnFirst.applyScaleType(turnedFirst, ScaleType.FIT_CENTER);
        turnFirst.setSourceSize(1920, 1080);

        // Both orders of calls must end in the same scale on each axis.
        assertEquals(turnedFirst.getScaleX(), sizedFirst.getScaleX(), 0.001f);
        assertEquals(turnedFirst.getScaleY(), sizedFirst.getScaleY(), 0.001f);
    }
}
