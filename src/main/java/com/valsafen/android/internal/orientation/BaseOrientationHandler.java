/*
 * Ties screen orientation to full screen through one coupled flag. While the flag is set,
 * switching to landscape requests full screen and switching to portrait exits it; otherwise
 * orientation switches do nothing. Subclasses overriding the coupling callbacks must call super so
 * the flag stays in step.
 */
package com.valsafen.android.internal.orientation;

import android.content.pm.ActivityInfo;

import androidx.annotation.CallSuper;

import com.valsafen.android.api.fullscreen.FullScreenManager;

/**
 * Base {@link OrientationHandler} that requests or exits full screen on orientation changes while coupling is enabled.
 */

public class BaseOrientationHandler implements OrientationHandler {

    /**
     * False at construction, so orientation switches are ignored until onEnableFullScreenCoupling
     * runs.
     */
    private boolean coupled;

    private FullScreenManager fullScreenManager;

    public BaseOrientationHandler(FullScreenManager fullScreenManager) {
        this.fullScreenManager = fullScreenManager;
    }

    @Override
    public boolean isFullScreenOrientationCoupled() {
        return coupled;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag keeps the switch callbacks from reaching the manager that is nulled
        // next.
        coupled = false;
        fullScreenManager = null;
    }

    @CallSuper
    @Override
    public void onDisableFullScreenCoupling() {
        coupled = false;
    }

    @CallSuper
    @Override
    public void onEnableFullScreenCoupling() {
        coupled = true;
    }

    @Override
    public void onSwitchToLandscape() {

        if (coupled) {
            fullScreenManager.requestFullScreen();
        }
    }

    @Override
    public void onSwitchToPortrait() {
        if (coupled) {
            fullScreenManager.exitFullScreen();
        }
    }

    @Override
    public int getCoupledFullScreenOrientation() {
        // Both orientations are fixed: user-rotatable landscape when coupled and user-rotatable
        // portrait otherwise.
        return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    }

    @Override
    public int getNonCoupledScreenFullScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    }
}
