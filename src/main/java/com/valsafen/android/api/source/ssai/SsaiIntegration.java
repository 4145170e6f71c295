package com.valsafen.android.api.source.ssai;

/** The server-side ad insertion integrations; JSON names them as in "google-dai". */
public enum SsaiIntegration {
    GOOGLE_DAI, YOSPACE;

    /** The constant of that name, in any case and with '-' for '_'; null when there is none. */
    public static SsaiIntegration from(String name) {
        for (SsaiIntegration integration : values()) {
            if (integration.name().replace('_', '-').equalsIgnoreCase(name.replace('_', '-'))) {
                return integration;
            }
        }
        return null;
    }
}
