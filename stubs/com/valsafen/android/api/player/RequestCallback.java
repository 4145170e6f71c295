/*
 * Stand-in (player engine): receives the answer to a Player request.
 */
package com.valsafen.android.api.player;

public interface RequestCallback<T> {
    void handleResult(T result);
}
