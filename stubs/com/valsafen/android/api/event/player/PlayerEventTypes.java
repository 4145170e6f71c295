/*
 * Stand-in (player engine): the player events the app listens to.
 * PLAY: playback was asked for; PLAYING: playback runs; PAUSE: playback was paused;
 * ENDED: the source played to its end; ERROR: the source could not be played.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;

public final class PlayerEventTypes {
    public static final EventType<PlayerEvent> PLAY = new EventType<>("play");
    public static final EventType<PlayerEvent> PLAYING = new EventType<>("playing");
    public static final EventType<PlayerEvent> PAUSE = new EventType<>("pause");
    public static final EventType<PlayerEvent> ENDED = new EventType<>("ended");
    public static final EventType<PlayerEvent> ERROR = new EventType<>("error");

    private PlayerEventTypes() {
    }
}
