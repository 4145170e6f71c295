package unnamed;

import android.net.Uri;

/** The player MediaPlayerWrapper drives: android.media.MediaPlayer or ExoPlayer. Times are in ms. */
public interface PlayerBackend {
    void setEventListener(PlayerEventListener listener);

    long getCurrentPosition();

    long getDuration();

    void onPrepared();

    void start();

    void pause();

    void stopPlayback();

    /** Resets the player first, so a new URL can follow one that is already playing. */
    void setDataSource(Uri uri);

    /** Prepares asynchronously; the event listener hears when it is ready. */
    void prepareFuture();

    boolean isPlaying();

    void pausePlayback();

    void release();

    void setAudioStreamType(int streamType);
}
