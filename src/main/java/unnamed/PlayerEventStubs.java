/*
 * Each static method takes the listener as its first argument and ignores it along with every
 * other argument, so a listener can forward an event here to accept it without reacting. None of
 * them returns a value or throws, so they can be called in any order with no effect.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * No-op implementations for {@link Player.EventListener} event handlers.
 */
public final class PlayerEventStubs {

    public static void onTracksChanged(Player.EventListener self, final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {

    }

    public static void onLoadingChanged(Player.EventListener self, boolean isLoading) {

    }

    public static void onPlayerStateChanged(Player.EventListener self, boolean playWhenReady, int playbackState) {

    }

    public static void onRepeatModeChanged(Player.EventListener self, int repeatMode) {

    }

    public static void onShuffleModeEnabledChanged(Player.EventListener self, boolean shuffleModeEnabled) {

    }

    /**
     * Player errors are discarded as well, so a listener that forwards here reports no failure.
     */
    public static void onPlayerError(Player.EventListener self, final ExoPlaybackException error) {

    }

    public static void onPlaybackParametersChanged(Player.EventListener self, final PlaybackParameters playbackParameters) {

    }

    public static void onSeekProcessed(Player.EventListener self) {

    }

    /**
     * The timeline, manifest and reason are all discarded, so a timeline change leaves no trace.
     */
    public static void onTimelineChanged(Player.EventListener self, final Timeline timeline, final Object manifest, final int reason) {

    }

    public static void onPositionDiscontinuity(Player.EventListener self, final int reason) {

    }
}
