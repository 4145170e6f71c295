package com.valsafen.android.api.error;

/** The errors the player reports, each with its numeric id and category. */
public enum ErrorCode {
    CONFIGURATION_ERROR(1000, ErrorCategory.CONFIGURATION),
    LICENSE_ERROR(2000, ErrorCategory.LICENSE),
    SOURCE_ERROR(3000, ErrorCategory.SOURCE),
    MANIFEST_ERROR(4000, ErrorCategory.MANIFEST),
    MEDIA_ERROR(5000, ErrorCategory.MEDIA),
    NETWORK_ERROR(6000, ErrorCategory.NETWORK),
    SUBTITLE_ERROR(7000, ErrorCategory.SUBTITLE),
    CONTENT_PROTECTION_ERROR(8000, ErrorCategory.CONTENT_PROTECTION);

    private final int id;
    private final ErrorCategory category;

    ErrorCode(int id, ErrorCategory category) {
        this.id = id;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public ErrorCategory getCategory() {
        return category;
    }

    /** The code with that id; null when there is none. */
    public static ErrorCode fromId(int id) {
        for (ErrorCode code : values()) {
            if (code.id == id) {
                return code;
            }
        }
        return null;
    }
}
