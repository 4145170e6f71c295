package unnamed;

/** Callbacks of the ExoPlayer backend; state is one of ExoPlayer's Player.STATE_* values. */
public interface PlayerStateListener {
    void onStateChanged(boolean playWhenReady, int state);

    void onError(PlayerEngine source, Exception error);

    void onSeekComplete();

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
