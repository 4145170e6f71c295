package com.valsafen.android.api.error;

/** The area an {@link ErrorCode} belongs to. */
public enum ErrorCategory {
    CONFIGURATION, LICENSE, SOURCE, MANIFEST, MEDIA, NETWORK, SUBTITLE, CONTENT_PROTECTION, UNKNOWN;

    /** The code's category; UNKNOWN for null. */
    public static ErrorCategory fromCode(ErrorCode code) {
        return code == null ? UNKNOWN : code.getCategory();
    }
}
