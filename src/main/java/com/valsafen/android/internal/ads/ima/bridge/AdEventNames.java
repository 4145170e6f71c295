/*
 * Translates upper-case ad event type names into the camel-case event names the JS player
 * receives. ImaAdManagerBridge.dispatchAdEvent maps each incoming name here and forwards only
 * names that map to a non-null result.
 */
package com.valsafen.android.internal.ads.ima.bridge;

/**
 * Mapping strings for {@link com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType} event types to JS events.
 *
 */
public class AdEventNames {

    /**
     * Matching is exact and case-sensitive. For example, "STARTED" yields "start", but "started"
     * falls to the default and yields null. A null argument makes the string switch throw
     * NullPointerException.
     */
    public static String mapEventName(String eventName) {
        switch (eventName) {
            case "ALL_ADS_COMPLETED":
                return "allAdsCompleted";
            case "CONTENT_PAUSE_REQUESTED":
                return "contentPauseRequested";
            case "SKIPPABLE_STATE_CHANGED":
                return "skippableStateChanged";
            case "CONTENT_RESUME_REQUESTED":
                return "contentResumeRequested";
            // Some names are shortened rather than just camel-cased: VOLUME_CHANGED becomes
            // "volumeChange" and VOLUME_MUTED becomes "mute".
            case "VOLUME_CHANGED":
                return "volumeChange";
            case "LOADED":
                return "loaded";
            case "STARTED":
                return "start";
            case "FIRST_QUARTILE":
                return "firstQuartile";
            case "MIDPOINT":
                return "midpoint";
            case "THIRD_QUARTILE":
                return "thirdQuartile";
            case "COMPLETED":
                return "complete";
            case "DURATION_CHANGE":
                return "durationChange";
            case "VOLUME_MUTED":
                return "mute";
            case "PAUSED":
                return "pause";
            case "RESUMED":
                return "resume";
            case "SKIPPED":
                return "skip";
            case "CLICKED":
                return "click";
            case "AD_PROGRESS":
                return "adProgress";
            case "AD_BUFFERING":
                return "adBuffering";
            case "AD_BREAK_READY":
                return "adBreakReady";
            // ImaAdManagerBridge looks this name up itself on STARTED, so JS receives "adCanPlay"
            // just before "start".
            case "AD_CAN_PLAY":
                return "adCanPlay";
            case "LOG":
                return "log";
            // Any other name returns null, which dispatchAdEvent treats as no JS event to send.
            default:
                return null;
        }
    }
}
