/*
 * Copies an IMA Ad's id, ad system, title, description, duration, linearity, skip settings and
 * size into final fields in the constructor, so serializing the snapshot needs only these plain
 * values.
 */
package com.valsafen.android.internal.source.ima;

import com.google.ads.interactivemedia.v3.api.Ad;

/** The values of an IMA ad that the player page reads, as plain fields for JSON. */
public class ImaAdData {
    private final String adId;
    private final String adSystem;
    private final String title;
    private final String description;
    private final double duration;
    private final boolean linear;
    private final boolean skippable;
    private final double skipTimeOffset;
    private final int width;
    private final int height;

    /**
     * Every getter is read once, eagerly, and later changes to the Ad do not show up in this
     * object.
     */
    public ImaAdData(Ad ad) {
        adId = ad.getAdId();
        adSystem = ad.getAdSystem();
        title = ad.getTitle();
        description = ad.getDescription();
        duration = ad.getDuration();
        linear = ad.isLinear();
        skippable = ad.isSkippable();
        skipTimeOffset = ad.getSkipTimeOffset();
        width = ad.getWidth();
        height = ad.getHeight();
    }
}
