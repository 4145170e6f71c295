/*
 * Holds a content-protection response as fixed references: the originating Request, the URL, the
 * HTTP status and status text, the headers and the body. The constructor sets them all once, and
 * the getters return them.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;

import java.util.Map;

public class ResponseImpl implements Response {
    private final Request request;
    private final String url;
    private final int status;
    private final String statusText;
    private final Map<String, String> headers;
    private final byte[] body;

    /**
     * Keeps the given map and array as they are, without copying, so changes the caller makes to
     * them later show through the getters.
     */
    public ResponseImpl(Request request, String url, int status, String statusText, Map<String, String> headers, byte[] body) {
        this.request = request;
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
