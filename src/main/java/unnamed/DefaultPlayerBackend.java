/*
 * Wraps one ExoPlayer built in the constructor, which registers this object as its listener so
 * that playback callbacks arrive here. The control methods pass straight to ExoPlayer.
 * PlayerEngine's ready flag tracks readiness: setDataSource clears it and onPrepared sets it.
 * Events are forwarded only after setEventListener; before then each callback finds a null
 * listener and drops the event. After release the player must not be used again.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Util;

/** PlayerBackend on ExoPlayer; its player events reach the event listener as PlayerStateListener calls. */
public class DefaultPlayerBackend implements PlayerBackend, Player.Listener {
    public final SimpleExoPlayer exoPlayer;
    public final PlayerEngine engine = new PlayerEngine();
    public PlayerEventListener listener;

    public DefaultPlayerBackend(Context context) {
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.addListener(this);
    }

    @Override
    public void setEventListener(PlayerEventListener listener) {
        // Also registered as an ExoPlayer analytics listener, so PlayerEventListener has to be an
        // AnalyticsListener for this to compile.
        this.listener = listener;
        exoPlayer.addAnalyticsListener(listener);
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return exoPlayer.getDuration();
    }

    @Override
    public void onPrepared() {
        engine.ready = true;
    }

    @Override
    public void start() {
        exoPlayer.play();
    }

    @Override
    public void pause() {
        exoPlayer.pause();
    }

    @Override
    public void stopPlayback() {
        exoPlayer.stop();
    }

    @Override
    public void setDataSource(Uri uri) {
        // Stopping first and clearing ready keeps the old item's state from counting for the new
        // one. prepareFuture must run before playback can start.
        exoPlayer.stop();
        engine.ready = false;
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
    }

    @Override
    public void prepareFuture() {
        // Starts preparation and returns at once; progress is reported later through the player
        // callbacks.
        exoPlayer.prepare();
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    @Override
    public void pausePlayback() {
        pause();
    }

    @Override
    public void release() {
        exoPlayer.release();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        // Maps the legacy stream type to an audio usage and content type. Passing false tells
        // ExoPlayer not to manage audio focus.
        exoPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamType))
                .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                .build(), false);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (listener != null) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (listener != null) {
            listener.onError(engine, error);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        if (listener != null) {
            // Sends the buffered percentage, 0 to 100, whenever loading starts or stops, not on
            // every loaded chunk.
            listener.onBufferProgress(exoPlayer.getBufferedPercentage());
        }
    }

    @Override
    public void onSeekProcessed() {
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        if (listener != null) {
            listener.onMetadata(metadata);
        }
    }
}
