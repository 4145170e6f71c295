/*
 * Stand-in for the player engine's view: a FrameLayout that
 * shows the video of its Player, which plays through ExoPlayer. The activity's lifecycle is
 * forwarded to it: pause stops playback, resume continues what pause stopped, destroy releases
 * the player.
 */
package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.valsafen.android.api.player.Player;

public class ValsaFenView extends FrameLayout {
    private final SimpleExoPlayer exoPlayer;
    private final Player player;
    private boolean playOnResume;

    public ValsaFenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.setVideoSurfaceView(surfaceView);
        player = new Player(exoPlayer);
    }

    public Player getPlayer() {
        return player;
    }

    public void onPause() {
        playOnResume = exoPlayer.getPlayWhenReady();
        exoPlayer.setPlayWhenReady(false);
    }

    public void onResume() {
        if (playOnResume) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void onDestroy() {
        exoPlayer.release();
    }
}
