package com.valsafen.android.internal.source;

/** The "integration" a typed source may name. */
public enum SourceIntegration {
    NONE, VERIZONMEDIA;

    /** The constant of that name, in any case; null when there is none. */
    public static SourceIntegration from(String name) {
        for (SourceIntegration integration : values()) {
            if (integration.name().equalsIgnoreCase(name)) {
                return integration;
            }
        }
        return null;
    }
}
