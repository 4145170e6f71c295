/*
 * Exercises the IMA bridges in both directions. Native ad events and errors become JavaScript
 * handler calls, written to a shared script list. Commands arriving from JavaScript are posted to
 * the ad controller on the main looper. Ads are dynamic proxies of the SDK's Ad interface, and
 * JUnit builds a fresh instance per test, so the list and controller start empty each time.
 */
package com.valsafen.android.internal.ads.ima.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.valsafen.android.internal.ads.ima.ImaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImaBridgesTest {
    private final List<String> scripts = new ArrayList<>();
    private final ImaController controller = new ImaController();

    private static Ad ad(String id) {
        // Answers getAdId and getDuration and gives every other method a default. A proxy that
        // returns null for a primitive return type throws NullPointerException on unboxing, so
        // boolean, int and double get false, 0 and 0.0 instead.
        return (Ad) Proxy.newProxyInstance(Ad.class.getClassLoader(), new Class[]{Ad.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getAdId":
                    return id;
                case "getDuration":
                    return 15.0;
                default:
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    return type == double.class ? (Object) 0.0 : null;
            }
        });
    }

    @Test
    public void adManagerBridgeMapsEventsToJsCallsWithTheCurrentAd() {
        ImaAdManagerBridge bridge = new ImaAdManagerBridge(controller, scripts::add);

        // Before LOADED no ad is current, so the first two scripts carry null. LOADED makes ad-1
        // current, and later events passed without an ad still report it.
        bridge.dispatchAdEvent("STARTED", null);
        bridge.dispatchAdEvent("LOADED", ad("ad-1"));
        bridge.start();
        assertTrue(bridge.getCurrentAd().startsWith("{\"adId\":\"ad-1\""));
        bridge.dispatchAdEvent("STARTED", null);
        bridge.dispatchAdEvent("NOT_AN_EVENT", null);
        // COMPLETED still reports ad-1, then the current ad is cleared. Index 4 is not checked,
        // but the total must stay at six.
        bridge.dispatchAdEvent("COMPLETED", null);

        assertEquals("imaAndroidEventHandler.onAdEvent('adCanPlay',null, null);", scripts.get(0));
        assertEquals("imaAndroidEventHandler.onAdEvent('start',null, null);", scripts.get(1));
        assertTrue(scripts.get(2).startsWith("imaAndroidEventHandler.onAdEvent('loaded',{\"adId\":\"ad-1\""));
        assertTrue(scripts.get(3).startsWith("imaAndroidEventHandler.onAdEvent('adCanPlay',{\"adId\":\"ad-1\""));
        assertTrue(scripts.get(5).startsWith("imaAndroidEventHandler.onAdEvent('complete',{\"adId\":\"ad-1\""));
        assertEquals(6, scripts.size());
        assertNull(bridge.getCurrentAd());

        bridge.dispatchAdError(new AdError(AdError.AdErrorType.PLAY, 400, "vast error"));
        assertEquals("imaAndroidEventHandler.onAdErrorEvent({\"code\":400,\"type\":\"PLAY\",\"message\":\"vast error\"});", scripts.get(6));
    }

    @Test
    public void jsCommandsReachTheControllerOnTheMainThread() {
        ImaAdManagerBridge manager = new ImaAdManagerBridge(controller, scripts::add);
        ImaAdsLoaderBridge loader = new ImaAdsLoaderBridge(controller, scripts::add);

        loader.requestAds("{}", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // State is read only after the main looper is idled, because the bridge posts commands
        // there instead of running them on the calling thread.
        assertEquals(ImaController.State.REQUESTED, controller.getState());
        manager.start();
        manager.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImaController.State.PAUSED, controller.getState());
        manager.setVolume(0.5);
        // Volume is checked without idling and with zero tolerance, so a value set must read back
        // at once.
        assertEquals(0.5, manager.getVolume(), 0.0);

        loader.dispatchLoaded();
        loader.dispatchLoaderError(new AdError(AdError.AdErrorType.LOAD, 1009, "empty"));
        // Loader events go to a separate JavaScript handler object. The manager bridge added no
        // scripts, so these are the first two.
        assertEquals("imaAndroidAdsLoaderEventHandler.onAdsLoaderLoaded();", scripts.get(0));
        assertEquals("imaAndroidAdsLoaderEventHandler.onAdsLoaderError({\"code\":1009,\"type\":\"LOAD\",\"message\":\"empty\"});", scripts.get(1));
    }
}
