/*
 * Performs a WebView request itself over HttpURLConnection and turns the reply into a WebResponse.
 * proxy first calls openConnection, which copies the method, every request header and the
 * CookieManager cookie for the URL onto a new connection. It then calls toResponse, whose first
 * read sends the request and collects the status, reason, content type, encoding, headers and
 * body. A failure in either step makes proxy return null, which interceptors pass back to the
 * WebView as "not handled".
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.util.StringUtils;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.WebRequest;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.WebResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestProxy {

    private static final String TAG = "HttpRequestProxy";

    private static WebResponse toResponse(final HttpURLConnection proxyConnection) throws IOException {
        // The connection is null when the proxy request could not be created.
        if (proxyConnection == null) {
            return null;
        }
        try {
            String reasonPhrase = proxyConnection.getResponseMessage();
            if (reasonPhrase == null || reasonPhrase.trim().isEmpty()) {
                // Some servers send no reason phrase. In that case the phrase is looked up by
                // status code, so a bare 404 still gets the HttpStatus phrase for 404.
                reasonPhrase = HttpStatus.fromCode(proxyConnection.getResponseCode()).getReasonPhrase();
            }

            return new WebResponse(
                    proxyConnection.getContentType(),
                    proxyConnection.getContentEncoding(),
                    proxyConnection.getResponseCode(),
                    reasonPhrase,
                    toHeaderMap(proxyConnection.getHeaderFields()),
                    new BufferedInputStream(proxyConnection.getInputStream())
            );
        } catch (final RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static WebResponse proxy(final WebRequest corsRequest) {
        WebResponse proxyResponse;
        try {
            final HttpURLConnection proxyConnection = openConnection(corsRequest);
            proxyResponse = toResponse(proxyConnection);
        } catch (final IOException e) {
            e.printStackTrace();
            proxyResponse = null;
        }

        return proxyResponse;
    }

    @NonNull
    private static HttpURLConnection openConnection(final WebRequest corsRequest) throws IOException {
        try {
            final URL url = new URL(corsRequest.getUrl().toString());
            final HttpURLConnection proxyConnection = (HttpURLConnection) url.openConnection();

            // An unsupported method raises ProtocolException, which the catch below turns into a
            // null connection.
            proxyConnection.setRequestMethod(corsRequest.getMethod());
            for (final Map.Entry<String, String>
                    possibleHeader : corsRequest.getRequestHeaders().entrySet()) {
                proxyConnection.addRequestProperty(
                        possibleHeader.getKey(),
                        possibleHeader.getValue()
                );
            }

            final String cookie = CookieManager.getInstance().getCookie(corsRequest.getUrl().toString());
            // This replaces any Cookie header copied in the loop above, so the WebView's cookie
            // store decides which cookies are sent.
            proxyConnection.setRequestProperty("Cookie", cookie);

            return proxyConnection;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    private static Map<String, String> toHeaderMap(final Map<String, List<String>> headerFields) {
        final Map<String, String> headers = new HashMap<>();

        for (final Map.Entry<String, List<String>>
                possibleHeader : headerFields.entrySet()) {
            // Repeated headers are joined with commas, so two Cache-Control values "no-cache" and
            // "no-store" become "no-cache,no-store". The status line, stored by HttpURLConnection
            // under a null key, is kept like any other entry.
            final String header = StringUtils.join(possibleHeader.getValue(), ",");
            headers.put(possibleHeader.getKey(), header);
        }
        return headers;
    }
}
