/*
 * Single listener for both an ExoPlayer-based engine and an Android MediaPlayer, routing their
 * callbacks to optional listeners held in public fields. Each AnalyticsListener callback that
 * takes an EventTime is passed on to analyticsDelegate when one is set and dropped otherwise.
 * Engine state changes drive three flags: prepared lets the first READY post one
 * PlaybackStartTask, nearEnd lets a real end of stream post one CompletionTask, and resetPending
 * fires a one-time ResetCallback on the next IDLE state. Errors from either engine go through
 * reportError, which stops the live-radio service. Posted tasks run on the Looper of the thread
 * that built this object.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

public class PlayerEventListener implements PlayerStateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, ProgressListener, MetadataCallback, AnalyticsListener {
    /**
     * onStateChanged and the engine onError cast this to MediaPlayerWrapper.PlayerListener, so any
     * other PlayerHost subclass makes those paths throw ClassCastException.
     */
    @NonNull
    public PlayerHost owner;

    @Nullable
    public PlaybackCompletionListener completionListener;
    @Nullable
    public PlaybackErrorListener errorListener;

    @Nullable
    public PlaybackStatusListener preparedListener;
    @Nullable
    public ProgressListener progressListener;
    @Nullable
    public SeekCallback seekListener;
    @Nullable
    public MetadataCallback metadataListener;
    @Nullable
    public AnalyticsListener analyticsDelegate;
    /**
     * Set by the first READY state or by onPrepared; this class never clears it, so later READY
     * states post no further start task.
     */
    public boolean prepared = false;
    /**
     * Set once an ENDED state falls within a second of the end; this class never clears it, so the
     * ENDED path posts CompletionTask at most once while it stays true.
     */
    public boolean nearEnd = false;
    /**
     * This class only clears the flag; once it is true, the next IDLE state consumes it and runs
     * the stored reset callback.
     */
    public boolean resetPending = false;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the constructing
     * thread, and construction throws on a thread without one.
     */
    @NonNull
    public Handler handler = new Handler();
    /**
     * Held weakly so a waiting reset callback does not keep its owner alive; an empty or collected
     * reference makes the IDLE step skip the call.
     */
    @NonNull
    public WeakReference<ResetCallback> callbackRef = new WeakReference<>(null);

    public PlayerEventListener(@NonNull PlayerHost owner) {
        this.owner = owner;
    }

    /**
     * Carries no members; the instance passed in must still be a MediaPlayerWrapper.PlayerListener
     * for the state and error paths to work.
     */
    public abstract static class PlayerHost {
    }

    /**
     * Passes the 0 to 100 buffer percentage to progressListener, just as the MediaPlayer
     * onBufferingUpdate path does.
     */
    @Override
    public void onBufferProgress(@IntRange(from = 0L, to = 100L) int percent) {
        Objects.requireNonNull(this.owner);
        if (this.progressListener != null) {
            this.progressListener.onBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        Objects.requireNonNull(this.owner);
        if (this.seekListener != null) {
            this.seekListener.onDone();
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        // On ENDED the engine is paused first, whether or not the position test below then reports
        // completion.
        if (state == Player.STATE_ENDED) {
            ((MediaPlayerWrapper.PlayerListener) owner).wrapper.player.pause();
            if (!nearEnd) {
                // The check is skipped once nearEnd is set, so repeated ENDED states only pause
                // the engine.
                MediaPlayerWrapper.PlayerListener host = (MediaPlayerWrapper.PlayerListener) owner;
                long curPos = host.wrapper.getCurrentPosition();
                MediaPlayerWrapper radioPlayer = host.wrapper;
                // a negative last position means the duration comes from the player
                long duration = radioPlayer.lastPosition;
                // Only a negative lastPosition falls back to the player's duration; a lastPosition
                // of 0 is used as it is and then fails the duration > 0 test below.
                if (duration < 0L) {
                    duration = radioPlayer.player.getDuration();
                }
                // Completion counts only within 1000 ms of the end: position 179500 with duration
                // 180000 gives 180500 >= 180000 and posts the task, while position 0 or a duration
                // of 0 or less posts nothing.
                if (curPos > 0 && duration > 0 && (curPos + 1000) >= duration) {
                    nearEnd = true;
                    // Posted rather than run inline, so the completion work runs after this
                    // callback has returned, even when already on the handler's thread.
                    this.handler.post(new CompletionTask(this));
                }
            }
        } else if (state == Player.STATE_READY) {
            // onPrepared sets the same flag, so a READY state that arrives after a MediaPlayer
            // prepare posts no second start task.
            if (!prepared) {
                prepared = true;
                this.handler.post(new PlaybackStartTask(this));
            }
        }
        if (state == Player.STATE_READY && playWhenReady) {
            Objects.requireNonNull(this.owner);
        }
        // The flag is cleared before the callback runs, so an IDLE state with a collected callback
        // still uses up the pending reset.
        if (state == Player.STATE_IDLE && resetPending) {
            resetPending = false;

            ResetCallback callback = callbackRef.get();
            if (null != callback) {
                callback.onReset();
                // Emptied after the call, so a later IDLE state cannot run the same callback again
                // unless a new one is stored.
                callbackRef = new WeakReference<>(null);
            }

        }
    }

    /**
     * The engine is paused, stopped and marked not ready before reportError stops the service, in
     * that order.
     */
    @Override
    public void onError(PlayerEngine source, Exception error) {
        ((MediaPlayerWrapper.PlayerListener) owner).wrapper.player.pause();
        ((MediaPlayerWrapper.PlayerListener) owner).wrapper.player.stopPlayback();
        source.ready = false;
        reportError(error);
    }

    /**
     * Only an ErrorListenerImpl is supported; any other ErrorListener type throws
     * ClassCastException. It stops the player, clears state, then stops the service, in that
     * order. Always returns false.
     */
    public final boolean reportError(Exception e) {
        // With no error listener set, the error is dropped and false is still returned.
        if (this.errorListener != null) {
            ServiceRadioLive service = ((ErrorListenerImpl) this.errorListener).service;
            Objects.requireNonNull(service);
            e.getMessage();
            service.pausePlayback();
            service.releasePlayer();
            service.stopSelf();
        }
        return false;
    }

    /**
     * Like each EventTime callback in this class, this is passed unchanged to analyticsDelegate
     * and dropped when no delegate is set.
     */
    @Override
    public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onAudioAttributesChanged(eventTime, audioAttributes);
        }
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onAudioSessionIdChanged(eventTime, audioSessionId);
        }
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
        }
    }

    /**
     * MediaPlayer counterpart of onBufferProgress; both feed the same progressListener with the
     * same percentage.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Objects.requireNonNull(this.owner);
        if (this.progressListener != null) {
            this.progressListener.onBufferProgress(percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Same teardown order as reportError. Only a CompletionListenerImpl is supported, and
        // unlike the ENDED path this is not gated by nearEnd.
        if (this.completionListener != null) {
            ServiceRadioLive service = ((CompletionListenerImpl) this.completionListener).service;
            service.pausePlayback();
            service.releasePlayer();
            service.stopSelf();
        }
    }

    @Override
    public void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDecoderDisabled(eventTime, trackType, decoderCounters);
        }
    }

    @Override
    public void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDecoderEnabled(eventTime, trackType, decoderCounters);
        }
    }

    @Override
    public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDecoderInitialized(eventTime, trackType, decoderName, initializationDurationMs);
        }
    }

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDecoderInputFormatChanged(eventTime, trackType, format);
        }
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDownstreamFormatChanged(eventTime, mediaLoadData);
        }
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDrmKeysLoaded(eventTime);
        }
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDrmKeysRemoved(eventTime);
        }
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDrmKeysRestored(eventTime);
        }
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDrmSessionAcquired(eventTime);
        }
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDrmSessionManagerError(eventTime, error);
        }
    }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDrmSessionReleased(eventTime);
        }
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
        }
    }

    /**
     * Wraps the what and extra codes in a MediaPlayerErrorException and reuses reportError; its
     * false return makes MediaPlayer treat the error as unhandled and go on to call onCompletion,
     * which repeats the service teardown.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return reportError(new MediaPlayerErrorException(what, extra));
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onLoadingChanged(eventTime, isLoading);
        }
    }

    /**
     * Stream metadata goes to metadataListener, not to analyticsDelegate, and is dropped when that
     * listener is not set.
     */
    @Override
    public void onMetadata(Metadata metadata) {
        if (this.metadataListener != null) {
            this.metadataListener.onMetadata(metadata);
        }
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onPlaybackParametersChanged(eventTime, playbackParameters);
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onPlayerError(eventTime, error);
        }
    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
        }
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onPositionDiscontinuity(eventTime, reason);
        }
    }

    /**
     * Unlike the READY path, this does not check prepared first, so each prepare posts another
     * PlaybackStartTask.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        this.handler.post(new PlaybackStartTask(this));
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onRenderedFirstFrame(eventTime, output, renderTimeMs);
        }
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onRepeatModeChanged(eventTime, repeatMode);
        }
    }

    /**
     * MediaPlayer counterpart of the no-argument onSeekComplete; both end in seekListener.onDone
     * when a seek listener is set.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (this.seekListener != null) {
            this.seekListener.onDone();
        }
    }

    @Override
    public void onSeekProcessed(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onSeekProcessed(eventTime);
        }
    }

    @Override
    public void onSeekStarted(EventTime eventTime) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onSeekStarted(eventTime);
        }
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onShuffleModeChanged(eventTime, shuffleModeEnabled);
        }
    }

    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onSurfaceSizeChanged(eventTime, width, height);
        }
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onTimelineChanged(eventTime, reason);
        }
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onTracksChanged(eventTime, trackGroups, trackSelections);
        }
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onUpstreamDiscarded(eventTime, mediaLoadData);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Objects.requireNonNull(this.owner);
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onVolumeChanged(eventTime, volume);
        }
    }

    /**
     * The analytics form of metadata goes to analyticsDelegate, apart from onMetadata(Metadata),
     * which feeds metadataListener.
     */
    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onMetadata(eventTime, metadata);
        }
    }

    /**
     * The EventTime form of the video size change is the one that reaches analyticsDelegate; the
     * four-argument form forwards nothing.
     */
    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (this.analyticsDelegate != null) {
            this.analyticsDelegate.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }
}
