package com.valsafen.android.internal.exoplayer;

/** Told when the player has created the sample streams of a {@link TheoMediaSource}. */
public interface TheoCallbackHandler {
    void onSampleStreamsInitialised();
}
