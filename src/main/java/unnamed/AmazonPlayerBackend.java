/*
 * Adapts one MediaPlayer, created with the backend, to the PlayerBackend calls. Once the released
 * flag is set, prepareFuture and isPlaying no longer touch the player.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/** PlayerBackend on android.media.MediaPlayer; the event listener gets MediaPlayer's own callbacks. */
public class AmazonPlayerBackend implements PlayerBackend {
    public final Context context;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public PlayerEventListener listener;
    /** A released MediaPlayer throws on every call, so the backend answers for it. */
    public boolean released;

    public AmazonPlayerBackend(Context context) {
        this.context = context;
    }

    /**
     * Set the listener before setDataSource, because that method's IOException path reports
     * through the listener.
     */
    @Override
    public void setEventListener(PlayerEventListener listener) {
        this.listener = listener;
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        mediaPlayer.setOnBufferingUpdateListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void onPrepared() {
        // MediaPlayer keeps its own prepared state.
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stopPlayback() {
        mediaPlayer.stop();
    }

    @Override
    public void setDataSource(Uri uri) {
        // reset returns the player to idle from any state, so a new source can be set.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            // The IOException is passed on as an unknown error with the IO extra, the same path
            // that MediaPlayer's own errors take.
            listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void prepareFuture() {
        if (!released) {
            // Preparation is asynchronous, and readiness arrives through the listener's
            // onPrepared.
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public boolean isPlaying() {
        return !released && mediaPlayer.isPlaying();
    }

    @Override
    public void pausePlayback() {
        // Same as pause, so the player stays ready to resume with start.
        pause();
    }

    @Override
    public void release() {
        // The flag is set first, so later prepareFuture and isPlaying calls return without using
        // the player.
        released = true;
        mediaPlayer.release();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }
}
