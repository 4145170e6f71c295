package com.valsafen.android.api.source.drm;

/** The DRM integrations a {@link DRMConfiguration} may name. */
public enum DRMIntegrationId {
    CUSTOM, AXINOM, AZURE, CONAX, IRDETO, DRMTODAY, KEYOS, TITANIUM, VUDRM, XSTREAM;

    /** The constant of that name, in any case; null when there is none. */
    public static DRMIntegrationId from(String name) {
        for (DRMIntegrationId id : values()) {
            if (id.name().equalsIgnoreCase(name)) {
                return id;
            }
        }
        return null;
    }
}
