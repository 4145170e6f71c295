package com.valsafen.android.internal.orientation;

/** Couples the player's full screen state to the device orientation. */
public interface OrientationHandler {
    boolean isFullScreenOrientationCoupled();

    void onDestroy();

    void onDisableFullScreenCoupling();

    void onEnableFullScreenCoupling();

    void onSwitchToLandscape();

    void onSwitchToPortrait();

    int getCoupledFullScreenOrientation();

    int getNonCoupledScreenFullScreenOrientation();
}
