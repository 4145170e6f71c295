package com.valsafen.android.api.fullscreen;

/** Enters and leaves full screen for the player. */
public interface FullScreenManager {
    void requestFullScreen();

    void exitFullScreen();
}
