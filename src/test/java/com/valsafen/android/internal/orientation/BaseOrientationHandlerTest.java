/*
 * Checks that the orientation handler turns landscape and portrait switches into full-screen enter
 * and exit calls only while coupling is on, and that destroying the handler drops coupling.
 */
package com.valsafen.android.internal.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valsafen.android.api.fullscreen.FullScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseOrientationHandlerTest {
    @Test
    public void orientationDrivesFullScreenOnlyWhileCoupled() {
        List<String> calls = new ArrayList<>();
        BaseOrientationHandler handler = new BaseOrientationHandler(new FullScreenManager() {
            @Override
            public void requestFullScreen() {
                calls.add("enter");
            }

            @Override
            public void exitFullScreen() {
                calls.add("exit");
            }
        });

        handler.onSwitchToLandscape();
        handler.onEnableFullScreenCoupling();
        handler.onSwitchToLandscape();
        handler.onSwitchToPortrait();
        handler.onDisableFullScreenCoupling();
        handler.onSwitchToLandscape();
        handler.onEnableFullScreenCoupling();
        handler.onDestroy();
        handler.onSwitchToPortrait();

        // Trace: the first landscape is ignored. Coupled landscape enters and portrait exits. The
        // landscape after disabling is ignored, and so is the portrait after onDestroy, although
        // coupling had been enabled again.
        assertEquals(List.of("enter", "exit"), calls);
        assertFalse(handler.isFullScreenOrientationCoupled());
    }
}
