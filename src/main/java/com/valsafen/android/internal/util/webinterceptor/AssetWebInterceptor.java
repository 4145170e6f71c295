/*
 * Serves the page built by PlayerPageHelper in place of a single origin URL and leaves every other
 * request to the WebView. shouldInterceptRequest compares the request URL with the originUrl given
 * to the constructor. On a match it encodes the page as UTF-8 bytes, adds a Feature-Policy header
 * that allows encrypted media, and answers 200 OK. The MIME type is guessed from the URL's last
 * path segment.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.content.Context;
import android.net.Uri;

import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.webview.PlayerPageHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class AssetWebInterceptor implements WebInterceptor {

    private static final String TAG = "AssetWebInterceptor";

    private final Context applicationContext;
    private final PlayerPageHelper playerPageHelper;
    private final Uri originUrl;

    public AssetWebInterceptor(Context context, PlayerPageHelper playerPageHelper, Uri originUrl) {
        // The application context outlives any Activity passed in, so keeping it does not hold
        // that Activity.
        this.applicationContext = context.getApplicationContext();
        this.playerPageHelper = playerPageHelper;
        this.originUrl = originUrl;
    }

    private String guessMimeType(WebRequest request, String path) {
        if (null == path) {
            return null;
        }

        String mimeType = null;

        try {
            // For a segment such as "player.html" this gives "text/html". A segment without a
            // known extension gives null.
            mimeType = URLConnection.guessContentTypeFromName(path);
        } catch (Exception e) {
            // The mime type stays unknown.
        }

        return mimeType;
    }

    @Override
    public WebResponse shouldInterceptRequest(WebRequest request) {
        if (request != null && request.getUrl() != null) {
            // Uri.equals compares the full string form, so a URL that differs only in query or
            // fragment is not intercepted.
            if (!request.getUrl().equals(originUrl)) {
                return null;
            }

            ByteArrayInputStream playerPageInputStream = null;
            Map<String, String> responseHeaders = null;

            try {
                String playerPage = playerPageHelper.getPlayerPage(applicationContext);
                playerPageInputStream = new ByteArrayInputStream(playerPage.getBytes("UTF-8"));

                responseHeaders = new HashMap<>();
                responseHeaders.put("Feature-Policy", "encrypted-media *");
            } catch (IOException e) {
                // The response is served without a body and headers.
            }

            // The status is 200 even when reading the page failed, in which case the body and
            // headers are null.
            return new WebResponse(
                    guessMimeType(request, request.getUrl().getLastPathSegment()),
                    null, HttpStatus.OK.getCode(), HttpStatus.OK.getReasonPhrase(),
                    responseHeaders,
                    playerPageInputStream);
        }

        return null;
    }
}
