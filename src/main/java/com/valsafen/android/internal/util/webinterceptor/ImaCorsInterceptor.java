/*
 * Answers cross-origin requests whose Origin header matches the IMA SDK iframe origin, ignoring
 * case. A GET is proxied through HttpRequestProxy, and Access-Control-Allow-Origin, which echoes
 * that origin, and Access-Control-Allow-Credentials are added to the proxied headers. An OPTIONS
 * preflight is answered locally with a 200 text/plain response that allows GET and POST, may be
 * cached for 600 seconds and echoes any requested headers. Any other method or origin returns null
 * so the WebView loads the request itself.
 */
package com.valsafen.android.internal.util.webinterceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.HttpStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ImaCorsInterceptor implements WebInterceptor {

    private static final String IMA_IFRAME_URL = "http://imasdk.googleapis.com";

    /**
     * The pattern holds no zone field, which is why the Date header appends " GMT" itself.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss", Locale.US);

    static {
        // The formatted date is sent with a " GMT" suffix.
        FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private WebInterceptor.WebResponse interceptGet(final WebInterceptor.WebRequest corsRequest) {
        WebResponse proxyResponse = HttpRequestProxy.proxy(corsRequest);
        // A null from the proxy stays null, so a failed fetch falls back to the WebView's own
        // loading.
        return proxyResponse != null ? addCorsHeaders(proxyResponse, corsRequest) : null;
    }

    @NonNull
    private WebInterceptor.WebResponse createOptionsResponse(final WebInterceptor.WebRequest corsRequest) {
        final Date now = new Date();
        String date;
        // SimpleDateFormat keeps mutable state between calls, so concurrent requests must not
        // format at the same time.
        synchronized (FORMATTER) {
            date = FORMATTER.format(now);
        }

        final Map<String, String> headers = new HashMap<String, String>() {
            {
                put("Connection", "close");
                put("Content-Type", "text/plain");
                put("Date", date + " GMT");
                // The request's Origin is echoed rather than "*" because browsers reject a
                // wildcard origin when credentials are allowed.
                put("Access-Control-Allow-Origin", corsRequest.getRequestHeaders().get("Origin"));
                put("Access-Control-Allow-Methods", "GET,POST");
                put("Access-Control-Max-Age", "600");
                put("Access-Control-Allow-Credentials", "true");
                if (corsRequest.getRequestHeaders().get("Access-Control-Request-Headers") != null) {
                    put("Access-Control-Allow-Headers", corsRequest.getRequestHeaders().get("Access-Control-Request-Headers"));
                }
            }
        };

        return new WebInterceptor.WebResponse("text/plain", "UTF-8",
                HttpStatus.OK.getCode(), HttpStatus.OK.getReasonPhrase(), headers, null);
    }

    @Override
    @Nullable
    public WebInterceptor.WebResponse shouldInterceptRequest(WebInterceptor.WebRequest request) {
        final String requestOrigin = request.getRequestHeaders().get("Origin");
        if (requestOrigin != null && requestOrigin.equalsIgnoreCase(IMA_IFRAME_URL)) {

            // Upper-casing lets "get" or "options" match. With no default case, every other method
            // falls through to null.
            switch (request.getMethod().toUpperCase()) {
                case "GET":
                    return interceptGet(request);

                case "OPTIONS":
                    return createOptionsResponse(request);
            }

        }
        return null;
    }

    private WebInterceptor.WebResponse addCorsHeaders(final WebInterceptor.WebResponse appResponse, final WebInterceptor.WebRequest corsRequest) {
        final Map<String, String> corsHeaders = new HashMap<String, String>() {
            {
                // Server headers are copied first, so the two CORS headers put after them replace
                // any values the server sent.
                putAll(appResponse.getResponseHeaders());
                put("Access-Control-Allow-Origin", corsRequest.getRequestHeaders().get("Origin"));
                put("Access-Control-Allow-Credentials", "true");
            }
        };

        return new WebInterceptor.WebResponse(
                appResponse.getMimeType(),
                appResponse.getEncoding(),
                appResponse.getStatusCode(),
                appResponse.getReasonPhrase(),
                corsHeaders,
                appResponse.getInputStream());
    }
}
