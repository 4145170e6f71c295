package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Handles protocol-relative URLs, which leave out the scheme (i.e. "http" or "https").
 * Such URLs arrive here resolved against "file://"; they are rewritten to https and proxied.
 */
public class ProtocolRelativeUrlInterceptor implements WebInterceptor {

    private static final String LOG_TAG = "ProtocolRelativeUrl";

    /**
     * Only the scheme changes; host, path and query are kept.
     */
    private static Uri toHttps(final Uri protocolLessUrl) {
        return protocolLessUrl.buildUpon()
                .scheme("https")
                .build();
    }

    @Override
    @Nullable
    public WebResponse shouldInterceptRequest(final WebRequest protocolLessRequest) {
        final String pathAsString = protocolLessRequest.getUrl().toString();

        final WebResponse proxyResponse;
        if (pathAsString.startsWith("file://") && !pathAsString.startsWith("file:///")) {

            // The method comparison is case-sensitive.
            if (protocolLessRequest.getMethod().equals("POST")) {
                // POST requests are not proxied.
                return null;
            }

            final Uri secureUrl = toHttps(protocolLessRequest.getUrl());

            proxyResponse = HttpRequestProxy.proxy(new WebRequest(
                    secureUrl,
                    protocolLessRequest.getMethod(),
                    protocolLessRequest.getRequestHeaders()
            ));
        } else {
            proxyResponse = null;
        }

        return proxyResponse;
    }

}
