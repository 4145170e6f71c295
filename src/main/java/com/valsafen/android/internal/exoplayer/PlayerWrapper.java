package com.valsafen.android.internal.exoplayer;

/** A player that the MSE bridge drives; see {@link ExoPlayerWrapper}. */
public interface PlayerWrapper {
    PlayerController getController();
}
