package com.valsafen.android.internal.util.webinterceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.Request2;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.Response2;
import com.valsafen.android.internal.webview.PlayerPageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebInterceptorTest {
    private static final String IMA_ORIGIN = "http://imasdk.googleapis.com";
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/vast.xml", exchange -> {
            byte[] body = "<VAST/>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/xml");
            exchange.getResponseHeaders().add("X-Seen-Method", exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    private static Map<String, String> origin(String origin) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", origin);
        return headers;
    }

    @Test
    public void assetInterceptorServesThePlayerPageForTheOriginOnly() throws IOException {
        Uri origin = Uri.parse("https://player.local/index.html");
        AssetWebInterceptor interceptor = new AssetWebInterceptor(RuntimeEnvironment.getApplication(), new PlayerPageHelper(), origin);

        Response2 page = interceptor.shouldInterceptRequest(new Request2(origin, "GET", Collections.emptyMap()));
        assertEquals(200, page.getStatusCode());
        assertEquals("text/html", page.getMimeType());
        assertEquals("encrypted-media *", page.getResponseHeaders().get("Feature-Policy"));
        assertEquals(new PlayerPageHelper().getPlayerPage(null), read(page.getInputStream()));

        assertNull(interceptor.shouldInterceptRequest(new Request2(Uri.parse("https://player.local/other.js"), "GET", Collections.emptyMap())));
    }

    @Test
    public void imaCorsInterceptorAnswersPreflightAndProxiesGetForTheImaOriginOnly() throws IOException {
        ImaCorsInterceptor interceptor = new ImaCorsInterceptor();
        Uri url = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/vast.xml");

        Response2 preflight = interceptor.shouldInterceptRequest(new Request2(url, "options", origin("HTTP://IMASDK.googleapis.com")));
        assertEquals(200, preflight.getStatusCode());
        assertEquals("HTTP://IMASDK.googleapis.com", preflight.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("GET,POST", preflight.getResponseHeaders().get("Access-Control-Allow-Methods"));
        assertNull(preflight.getInputStream());

        Response2 proxied = interceptor.shouldInterceptRequest(new Request2(url, "GET", origin(IMA_ORIGIN)));
        assertEquals(200, proxied.getStatusCode());
        assertEquals("application/xml", proxied.getMimeType());
        assertEquals(IMA_ORIGIN, proxied.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("true", proxied.getResponseHeaders().get("Access-Control-Allow-Credentials"));
        assertEquals("<VAST/>", read(proxied.getInputStream()));

        assertNull(interceptor.shouldInterceptRequest(new Request2(url, "GET", origin("https://example.org"))));
        assertNull(interceptor.shouldInterceptRequest(new Request2(url, "POST", origin(IMA_ORIGIN))));
    }

    @Test
    public void proxyReportsFailedRequestsAsNull() {
        Uri missing = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        assertNull(HttpRequestProxy.proxy(new Request2(missing, "GET", Collections.emptyMap())));
    }

    @Test
    public void protocolRelativeInterceptorPassesPostAndLocalFiles() {
        ProtocolRelativeUrlInterceptor interceptor = new ProtocolRelativeUrlInterceptor();
        assertNull(interceptor.shouldInterceptRequest(new Request2(Uri.parse("file:///android_asset/index.html"), "GET", Collections.emptyMap())));
        assertNull(interceptor.shouldInterceptRequest(new Request2(Uri.parse("file://cdn.example.org/lib.js"), "POST", Collections.emptyMap())));
    }
}
