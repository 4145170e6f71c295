/*
 * Stand-in (player engine): a listener for the events of one EventType.
 */
package com.valsafen.android.api.event;

public interface EventListener<E> {
    void handleEvent(E event);
}
