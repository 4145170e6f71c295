/*
 * Holds a mutable content-protection request whose URL is fixed at construction, while the method,
 * headers and body can all be changed. A new request is a GET with an empty header map and an
 * empty body.
 */
package com.valsafen.android.api.contentprotection;

import java.util.HashMap;
import java.util.Map;

/** A content-protection (license or certificate) request. */
public class Request {
    private String url;
    private RequestMethod method = RequestMethod.GET;
    private Map<String, String> headers = new HashMap<>();
    private byte[] body = new byte[0];

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    /**
     * Returns the stored map itself, so headers put into it change this request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
