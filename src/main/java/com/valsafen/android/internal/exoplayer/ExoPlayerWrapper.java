/*
 * Extends SimpleExoPlayer so that, through the PlayerWrapper interface, the MSE bridge can reach a
 * PlayerController bound to this same player.
 */
package com.valsafen.android.internal.exoplayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** The ExoPlayer behind the MSE bridge. */
public class ExoPlayerWrapper extends SimpleExoPlayer implements PlayerWrapper {
    /**
     * This initializer runs after the superclass constructor has finished, so the controller
     * receives a fully built player.
     */
    private final PlayerController controller = new PlayerController(this);

    public ExoPlayerWrapper(SimpleExoPlayer.Builder builder) {
        super(builder);
    }

    @Override
    public PlayerController getController() {
        return controller;
    }
}
