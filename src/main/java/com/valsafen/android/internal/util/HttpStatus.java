/*
 * Maps a fixed set of common HTTP status codes to constants that carry the numeric code and its
 * reason phrase, and looks up a constant by its code.
 */
package com.valsafen.android.internal.util;

/** HTTP status codes with their standard reason phrases. */
public enum HttpStatus {
    OK(200, "OK"),
    NO_CONTENT(204, "No Content"),
    PARTIAL_CONTENT(206, "Partial Content"),
    MOVED_PERMANENTLY(301, "Moved Permanently"),
    FOUND(302, "Found"),
    NOT_MODIFIED(304, "Not Modified"),
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    SERVICE_UNAVAILABLE(503, "Service Unavailable"),
    /**
     * Fallback for any code not listed. Its code 0 is not a real HTTP status, and fromCode(0) also
     * returns this constant.
     */
    UNKNOWN(0, "Unknown");

    private final int code;
    private final String reasonPhrase;

    HttpStatus(int code, String reasonPhrase) {
        this.code = code;
        this.reasonPhrase = reasonPhrase;
    }

    public int getCode() {
        return code;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    /** The status of that code; UNKNOWN, never null, for codes not listed. */
    public static HttpStatus fromCode(int code) {
        // Scans the constants in declaration order and returns the first whose code matches. For
        // example, fromCode(404) returns NOT_FOUND, and fromCode(418) finds no match and falls
        // through to UNKNOWN.
        for (HttpStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
