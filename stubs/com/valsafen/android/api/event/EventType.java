/*
 * Stand-in (player engine): the type of an event a Player reports, E being the
 * event it hands its listeners. See ValsaFenView.
 */
package com.valsafen.android.api.event;

public final class EventType<E> {
    private final String name;

    public EventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
