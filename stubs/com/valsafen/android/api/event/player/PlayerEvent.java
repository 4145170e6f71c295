/*
 * Stand-in (player engine): what a Player hands its listeners, the event's
 * type and the playback position when it happened.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;

public final class PlayerEvent {
    private final EventType<PlayerEvent> type;
    private final double currentTime;

    public PlayerEvent(EventType<PlayerEvent> type, double currentTime) {
        this.type = type;
        this.currentTime = currentTime;
    }

    public EventType<PlayerEvent> getType() {
        return type;
    }

    /** Position in seconds. */
    public double getCurrentTime() {
        return currentTime;
    }
}
