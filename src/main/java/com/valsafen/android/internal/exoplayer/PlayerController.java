package com.valsafen.android.internal.exoplayer;

import com.google.android.exoplayer2.ExoPlayer;

/** Playback controls the MSE bridge uses on its player. */
public class PlayerController {
    private final ExoPlayer player;

    public PlayerController(ExoPlayer player) {
        this.player = player;
    }

    /** Prepares the player's current source again and plays it from its start. */
    public void restart() {
        player.seekToDefaultPosition();
        player.prepare();
    }
}
