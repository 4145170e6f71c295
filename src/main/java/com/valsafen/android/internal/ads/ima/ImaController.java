/*
 * Tracks ad playback as a small state machine. requestAds stores the request and render-settings
 * JSON and enters REQUESTED, start and resume enter PLAYING, pause enters PAUSED, skip and stop
 * enter STOPPED, and both destroy calls return to IDLE. No order of calls is enforced, so any
 * transition is accepted from any state.
 */
package com.valsafen.android.internal.ads.ima;

import java.util.ArrayList;
import java.util.List;

/**
 * The Android side of the IMA integration, driven by the bridges' JS commands. It holds the state
 * of the ads loader and manager: the requested ads, cue points, playback state and volume.
 */
public class ImaController {
    public enum State { IDLE, REQUESTED, PLAYING, PAUSED, STOPPED }

    private final List<Float> cuePoints = new ArrayList<>();
    private State state = State.IDLE;
    private String adsRequestJson;
    private String renderSettingsJson;
    /**
     * -1 stands for no known remaining time, and skip and stop set it back to -1.
     */
    private double remainingTime = -1;
    private float volume = 1f;
    private boolean contentCompleted;

    public void requestAds(String requestJson, String renderSettingsJson) {
        this.adsRequestJson = requestJson;
        this.renderSettingsJson = renderSettingsJson;
        state = State.REQUESTED;
    }

    /**
     * Returns the live list, so a caller sees destroyAdsManager empty it. destroyAdsLoader leaves
     * the cue points in place.
     */
    public List<Float> getCuePoints() {
        return cuePoints;
    }

    public double getRemainingTime() {
        return remainingTime;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void start() {
        state = State.PLAYING;
    }

    public void pause() {
        state = State.PAUSED;
    }

    public void resume() {
        state = State.PLAYING;
    }

    public void skip() {
        state = State.STOPPED;
        remainingTime = -1;
    }

    public void stop() {
        state = State.STOPPED;
        remainingTime = -1;
    }

    public void contentComplete() {
        contentCompleted = true;
    }

    public void destroyAdsManager() {
        state = State.IDLE;
        cuePoints.clear();
    }

    public void destroyAdsLoader() {
        adsRequestJson = null;
        renderSettingsJson = null;
        state = State.IDLE;
    }

    public State getState() {
        return state;
    }
}
