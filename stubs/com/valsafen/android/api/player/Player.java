/*
 * Stand-in for the player engine's Player. It plays the first
 * source of a SourceDescription through ExoPlayer and reports PLAY, PLAYING, PAUSE, ENDED and
 * ERROR to the listeners added for them. The description's ads are not played.
 */
package com.valsafen.android.api.player;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.source.SourceDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Player {
    private final SimpleExoPlayer exoPlayer;
    private final Map<EventType<?>, List<EventListener<Object>>> listeners = new HashMap<>();
    private boolean autoplay;

    public Player(SimpleExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
        exoPlayer.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                dispatch(playWhenReady ? PlayerEventTypes.PLAY : PlayerEventTypes.PAUSE);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    dispatch(PlayerEventTypes.PLAYING);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == com.google.android.exoplayer2.Player.STATE_ENDED) {
                    dispatch(PlayerEventTypes.ENDED);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                dispatch(PlayerEventTypes.ERROR);
            }
        });
    }

    /** Whether a source starts playing as soon as it is set. */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    @SuppressWarnings("unchecked")
    public <E> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<Object>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add((EventListener<Object>) listener);
    }

    /** Answers the playback position in seconds. */
    public void requestCurrentTime(RequestCallback<Double> callback) {
        callback.handleResult(exoPlayer.getCurrentPosition() / 1000.0);
    }

    public void setSource(SourceDescription source) {
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(source.getSources().get(0).getSrc())));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(autoplay);
    }

    private void dispatch(EventType<PlayerEvent> type) {
        List<EventListener<Object>> list = listeners.get(type);
        if (list != null) {
            PlayerEvent event = new PlayerEvent(type, exoPlayer.getCurrentPosition() / 1000.0);
            for (EventListener<Object> listener : new ArrayList<>(list)) {
                listener.handleEvent(event);
            }
        }
    }
}
