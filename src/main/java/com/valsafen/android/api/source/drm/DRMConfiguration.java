package com.valsafen.android.api.source.drm;

/** DRM settings of a source; the subclass follows its "integration". */
public class DRMConfiguration {
}
