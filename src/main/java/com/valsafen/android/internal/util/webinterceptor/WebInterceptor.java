/*
 * Defines the hook used to answer a WebView resource request, together with the two value types it
 * exchanges. An implementation gets a WebRequest with URL, method and header map, and returns a
 * WebResponse or null to decline. A WebResponse carries MIME type, encoding, status code, reason
 * phrase, header map and an open body stream. Both types keep whatever references they are given.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Map;

public interface WebInterceptor {

    /**
     * Null means the request is not handled here.
     */
    @Nullable
    WebResponse shouldInterceptRequest(WebRequest request);

    class WebRequest {
        private Uri url;
        private String method;
        private Map<String, String> requestHeaders;

        public WebRequest(Uri url, String method, Map<String, String> requestHeaders) {
            this.url = url;
            this.method = method;
            this.requestHeaders = requestHeaders;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getRequestHeaders() {
            return requestHeaders;
        }

        public Uri getUrl() {
            return url;
        }
    }

    class WebResponse {
        private String mimeType;
        private String encoding;
        private int statusCode;
        private String reasonPhrase;
        private Map<String, String> responseHeaders;
        /**
         * May be null, as in OPTIONS preflight replies or a page that failed to load. Otherwise it
         * is an open stream for the consumer to read.
         */
        private final InputStream inputStream;

        public WebResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream inputStream) {
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.statusCode = statusCode;
            this.reasonPhrase = reasonPhrase;
            this.responseHeaders = responseHeaders;
            this.inputStream = inputStream;
        }

        public String getEncoding() {
            return encoding;
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getReasonPhrase() {
            return reasonPhrase;
        }

        public Map<String, String> getResponseHeaders() {
            return responseHeaders;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

}
