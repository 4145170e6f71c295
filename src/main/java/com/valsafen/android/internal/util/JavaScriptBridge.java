package com.valsafen.android.internal.util;

/** Runs JavaScript in the player page. */
public interface JavaScriptBridge {
    void evaluate(String script);
}
