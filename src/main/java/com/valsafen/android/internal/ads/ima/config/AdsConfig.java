/*
 * Holds ad settings as public mutable fields. The nullable ones stay null when unset, while
 * enablePreloading defaults to false.
 */
package com.valsafen.android.internal.ads.ima.config;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Contains Google IMA ads configuration.
 *
 */
public class AdsConfig {

    @Nullable
    public Integer bitrate;
    public boolean enablePreloading;
    @Nullable
    public Double playAdsAfterTime;
    @Nullable
    public Integer loadVideoTimeout;
    @Nullable
    public List<String> mimeTypes;
}
