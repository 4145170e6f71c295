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
     * SimpleDateFormat is not thread-safe, so every use below locks on FORMATTER.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss", Locale.US);

    static {
        // The formatted date is sent with a " GMT" suffix.
        FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * A failed proxy request returns null, so the request is loaded normally and without CORS
     * headers.
     */
    private WebInterceptor.Response2 interceptGet(final WebInterceptor.Request2 corsRequest) {
        Response2 proxyRequest = HttpRequestProxy.proxy(corsRequest);
        return proxyRequest != null ? addCorsHeaders(proxyRequest, corsRequest) : null;
    }

    @NonNull
    private WebInterceptor.Response2 createOptionsResponse(final WebInterceptor.Request2 corsRequest) {
        final Date now = new Date();
        String date;
        synchronized (FORMATTER) {
            date = FORMATTER.format(now);
        }
        final String finalDate = date;

        final Map<String, String> headers = new HashMap<String, String>() {
            {
                put("Connection", "close");
                put("Content-Type", "text/plain");
                put("Date", finalDate + " GMT");
                // The origin is echoed because credentials are allowed, and the CORS standard
                // forbids "*" with credentials.
                put("Access-Control-Allow-Origin", corsRequest.getRequestHeaders().get("Origin"));
                put("Access-Control-Allow-Methods", "GET,POST");
                // Browsers may cache this preflight result for 600 seconds, ten minutes.
                put("Access-Control-Max-Age", "600");
                put("Access-Control-Allow-Credentials", "true");
                // Request headers are allowed back only when the preflight asked for them.
                if (corsRequest.getRequestHeaders().get("Access-Control-Request-Headers") != null) {
                    put("Access-Control-Allow-Headers", corsRequest.getRequestHeaders().get("Access-Control-Request-Headers"));
                }
            }
        };

        return new WebInterceptor.Response2("text/plain", "UTF-8",
                HttpStatus.OK.getCode(), HttpStatus.OK.getReasonPhrase(), headers, null);
    }

    @Override
    @Nullable
    public WebInterceptor.Response2 shouldInterceptRequest(WebInterceptor.Request2 request2) {
        // Request headers must be non-null. Only an exact, case-insensitive match of this origin
        // is handled.
        final String requestOrigin = request2.getRequestHeaders().get("Origin");
        if (requestOrigin != null && requestOrigin.equalsIgnoreCase(IMA_IFRAME_URL)) {

            // Only GET and OPTIONS are handled; any other method returns null and is not
            // intercepted.
            switch (request2.getMethod().toUpperCase()) {
                case "GET":
                    return interceptGet(request2);

                case "OPTIONS":
                    return createOptionsResponse(request2);
            }

        }
        return null;
    }

    private WebInterceptor.Response2 addCorsHeaders(final WebInterceptor.Response2 appResponse, final WebInterceptor.Request2 corsRequest) {
        final Map<String, String> corsHeaders = new HashMap<String, String>() {
            {
                // Upstream headers are copied first so the CORS values put after them take
                // precedence.
                putAll(appResponse.getResponseHeaders());
                put("Access-Control-Allow-Origin", corsRequest.getRequestHeaders().get("Origin"));
                put("Access-Control-Allow-Credentials", "true");
            }
        };

        return new WebInterceptor.Response2(
                appResponse.getMimeType(),
                appResponse.getEncoding(),
                appResponse.getStatusCode(),
                appResponse.getReasonPhrase(),
                corsHeaders,
                appResponse.getInputStream());
    }
}
