/*
 * Carries a failed content-protection request as a checked exception. The ErrorCode, message and
 * cause go up to ValsaFenException, and this class keeps the request URL, the HTTP status and
 * status text, the response as a string and a numeric DRM system code, all fixed at construction.
 */
package com.valsafen.android.api.error;

/** A failed content-protection request: the URL, the HTTP answer and the DRM system's code. */
public class ContentProtectionException extends ValsaFenException {
    private final String url;
    private final int status;
    private final String statusText;
    private final String response;
    private final int systemCode;

    public ContentProtectionException(ErrorCode code, String message, Throwable cause, String url, int status,
                                      String statusText, String response, int systemCode) {
        super(code, message, cause);
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.response = response;
        this.systemCode = systemCode;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getResponse() {
        return response;
    }

    public int getSystemCode() {
        return systemCode;
    }
}
