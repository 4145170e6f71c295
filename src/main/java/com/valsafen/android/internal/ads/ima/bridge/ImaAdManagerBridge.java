package com.valsafen.android.internal.ads.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.valsafen.android.internal.ads.ima.ImaController;
import com.valsafen.android.internal.source.ima.ImaAdData;
import com.valsafen.android.internal.source.ima.ImaAdErrorData;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.serialization.JsonHelper;
import com.valsafen.android.internal.utils.ThreadUtil;

/**
 * {@link android.webkit.JavascriptInterface} bridge for managing interactions of the Android side ads manager of {@link ImaController} with JS player.
 *
 */
public class ImaAdManagerBridge {

    public static final String IMA_AD_MANAGER_BRIDGE = "imaAdManagerBridge";

    /**
     * Global JS object that dispatchAdEvent calls into; it must match the name written in the
     * evaluated scripts.
     */
    public static final String IMA_EVENT_HANDLER_BRIDGE = "imaAndroidEventHandler";

    private JavaScriptBridge javaScript;
    private final ImaController imaController;
    /**
     * -1 means no value has been read yet for the current ad; start() resets it to -1.
     */
    private double currentRemainingTime = -1;
    /**
     * Set on LOADED and cleared on COMPLETED; getCurrentAd and event payloads read it.
     */
    private Ad currentAd = null;

    public ImaAdManagerBridge(ImaController imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    /**
     * Destroys ad manager delegate for Android platform.
     */
    @JavascriptInterface
    public void destroy() {
        // JavascriptInterface methods run on a WebView background thread, so controller work is
        // posted to the main thread.
        ThreadUtil.postToMainThread(() -> imaController.destroyAdsManager());
    }

    /**
     * Returns JSON string representation of the cue points of the {@link ImaController} by delegating to {@link JsonHelper#toJson}.
     *
     * @return JSON string representation of the cue points.
     */
    @JavascriptInterface
    public String getCuePoints() {
        return JsonHelper.toJson(imaController.getCuePoints());
    }

    /**
     * Fetches the ad that was last loaded and has not completed yet.
     *
     * @return json representation, or null if there is no current ad
     */
    @JavascriptInterface
    public String getCurrentAd() {
        // Read the field once so the null check and the serialization see the same ad, even if an
        // event replaces it meanwhile.
        Ad currentAd = this.currentAd;
        if (currentAd != null) {
            return JsonHelper.toJson(new ImaAdData(currentAd));
        } else {
            return null;
        }
    }

    /**
     * Requests an update of the remaining time of the currently playing ad on the main thread.
     * The update is asynchronous, so the last known value is returned.
     *
     * @return remaining current time of the ad
     */
    @JavascriptInterface
    public double getRemainingTime() {
        // The posted read has not run when this returns, so the first call after start() yields
        // -1.
        ThreadUtil.postToMainThread(() -> currentRemainingTime = imaController.getRemainingTime());
        return currentRemainingTime;
    }

    /**
     * Get the volume level of the ad manager playback.
     *
     * @return volume level.
     */
    @JavascriptInterface
    public double getVolume() {
        return imaController.getVolume();
    }

    @JavascriptInterface
    public void pause() {
        ThreadUtil.postToMainThread(() -> imaController.pause());
    }

    @JavascriptInterface
    public void resume() {
        ThreadUtil.postToMainThread(() -> imaController.resume());
    }

    @JavascriptInterface
    public void setVolume(double volume) {
        imaController.setVolume((float) volume);
    }

    @JavascriptInterface
    public void skip() {
        ThreadUtil.postToMainThread(() -> imaController.skip());
    }

    /**
     * Requests to start the ad playback by delegating to {@link ImaController#start()}.
     */
    @JavascriptInterface
    public void start() {
        // Cleared before posting so JS reads right after start() never see the previous ad's
        // remaining time. The ad stored on LOADED stays: it is the one being started.
        currentRemainingTime = -1;
        ThreadUtil.postToMainThread(() -> imaController.start());
    }

    @JavascriptInterface
    public void stop() {
        ThreadUtil.postToMainThread(() -> imaController.stop());
    }

    /**
     * Dispatches an {@link AdEvent} to JS player using the {@link JavaScriptBridge}.
     *
     * @param adEventName name of the IMA ad event type
     * @param ad          the triggered ad
     */
    public void dispatchAdEvent(String adEventName, Ad ad) {
        // The checks below ignore case, but mapEventName needs the exact upper-case name or it
        // returns null.
        String mappedAdEventName = AdEventNames.mapEventName(adEventName);

        // Stored before dispatch so the loaded event payload already carries this ad.
        if (adEventName.equalsIgnoreCase(AdEvent.AdEventType.LOADED.name())) {
            currentAd = ad;
        }

        // Every STARTED is preceded by a synthetic AD_CAN_PLAY event, sent ahead of the mapped
        // start event.
        if (adEventName.equalsIgnoreCase(AdEvent.AdEventType.STARTED.name())) {
            String mappedAdCanPlayEventName = AdEventNames.mapEventName("AD_CAN_PLAY");
            Ad eventAd = this.currentAd;
            javaScript.evaluate("imaAndroidEventHandler.onAdEvent('" + mappedAdCanPlayEventName + "'," +
                    (eventAd != null ? JsonHelper.toJson(new ImaAdData(eventAd)) : "null") + ", null);");
        }

        // Event types without a mapping are not forwarded to JS.
        if (mappedAdEventName != null) {
            Ad eventAd = this.currentAd;
            javaScript.evaluate("imaAndroidEventHandler.onAdEvent('" + mappedAdEventName + "'," +
                    (eventAd != null ? JsonHelper.toJson(new ImaAdData(eventAd)) : "null") + ", null);");
        }

        // Cleared only after dispatch so the complete event still carries the finished ad.
        if (adEventName.equalsIgnoreCase(AdEvent.AdEventType.COMPLETED.name())) {
            currentAd = null;
        }
    }

    /**
     * Dispatches an {@link AdError} to JS player using the {@link JavaScriptBridge}.
     *
     * @param adError the triggered error
     */
    public void dispatchAdError(AdError adError) {
        javaScript.evaluate("imaAndroidEventHandler.onAdErrorEvent(" +
                JsonHelper.toJson(new ImaAdErrorData(adError)) + ");");
    }
}
