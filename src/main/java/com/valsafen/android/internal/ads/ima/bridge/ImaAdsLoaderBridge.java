package com.valsafen.android.internal.ads.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.valsafen.android.internal.ads.ima.ImaController;
import com.valsafen.android.internal.source.ima.ImaAdErrorData;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.serialization.JsonHelper;
import com.valsafen.android.internal.utils.ThreadUtil;

/**
 * {@link android.webkit.JavascriptInterface} bridge for managing interactions of the Android side ads loader of {@link ImaController} with JS player.
 *
 */
public class ImaAdsLoaderBridge {

    public static final String IMA_ADS_LOADER_BRIDGE = "imaAdsLoaderBridge";
    /**
     * Global JS object the dispatch methods call into; it must match the names written in their
     * scripts.
     */
    public static final String IMA_ADSLOADER_EVENT_HANDLER_BRIDGE = "imaAndroidAdsLoaderEventHandler";

    private JavaScriptBridge javaScript;
    private final ImaController imaController;


    public ImaAdsLoaderBridge(ImaController imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    /**
     * Callback indicating that the content video player has finished playing.
     */
    @JavascriptInterface
    public void contentComplete() {
        // Posted to the main thread because JS invokes these methods on a WebView background
        // thread.
        ThreadUtil.postToMainThread(() -> imaController.contentComplete());
    }

    /**
     * Destroys ads loader delegate on Android platform.
     */
    @JavascriptInterface
    public void destroy() {
        ThreadUtil.postToMainThread(() -> imaController.destroyAdsLoader());
    }

    /**
     * Requests ads by delegating to {@link ImaController#requestAds(String, String)}.
     *
     * @param requestJson json representation of the ads request
     * @param renderSettingsJson json representation of the ads rendering settings
     */
    @JavascriptInterface
    public void requestAds(String requestJson, String renderSettingsJson) {
        // Both JSON strings are handed to the controller exactly as received from JS.
        ThreadUtil.postToMainThread(() -> imaController.requestAds(requestJson, renderSettingsJson));
    }

    /**
     * Dispatches an {@link AdError} of the ads loader to JS player using the {@link JavaScriptBridge}.
     *
     * @param error the triggered error
     */
    public void dispatchLoaderError(AdError error) {
        // The error is serialized to a JSON literal and inserted directly as the JS call argument.
        javaScript.evaluate("imaAndroidAdsLoaderEventHandler.onAdsLoaderError(" +
                JsonHelper.toJson(new ImaAdErrorData(error)) + ");");
    }

    /**
     * Notifies the JS player that the ads loader has loaded, using the {@link JavaScriptBridge}.
     */
    public void dispatchLoaded() {
        javaScript.evaluate("imaAndroidAdsLoaderEventHandler.onAdsLoaderLoaded();");
    }
}
