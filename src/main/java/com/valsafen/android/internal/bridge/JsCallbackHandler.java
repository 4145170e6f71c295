package com.valsafen.android.internal.bridge;

/** Runs the JS callback registered under an id. */
public interface JsCallbackHandler {
    void executeCallback(int callbackId);
}
