/*
 * Tests the web interceptors against a loopback HTTP server serving one small VAST XML file. The
 * asset interceptor may answer only its own origin URL, with the player page. The IMA CORS
 * interceptor may answer preflights and proxy GETs only for the IMA origin. The proxy returns null
 * on a failed fetch. The protocol-relative interceptor fetches hosted file URLs over HTTPS from a
 * temporary local TLS server.
 */
package com.valsafen.android.internal.util.webinterceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.WebRequest;
import com.valsafen.android.internal.util.webinterceptor.WebInterceptor.WebResponse;
import com.valsafen.android.internal.webview.PlayerPageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class WebInterceptorTest {
    private static final String IMA_ORIGIN = "http://imasdk.googleapis.com";
    private HttpServer server;

    /**
     * Replies 200 with a fixed XML body. Passing the byte length to sendResponseHeaders sends a
     * fixed Content-Length, and closing the body stream ends the exchange.
     */
    private static final HttpHandler VAST = exchange -> {
        byte[] body = "<VAST/>".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back later through getAddress. Only
        // /vast.xml is mapped, so any other path gets a 404.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/vast.xml", VAST);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Copies the whole stream and decodes it as UTF-8; the stream is not closed here.
     */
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

        WebResponse page = interceptor.shouldInterceptRequest(new WebRequest(origin, "GET", Collections.emptyMap()));
        assertEquals(200, page.getStatusCode());
        assertEquals("text/html", page.getMimeType());
        assertEquals("encrypted-media *", page.getResponseHeaders().get("Feature-Policy"));
        // The served body must equal the helper's page built with a null argument.
        assertEquals(new PlayerPageHelper().getPlayerPage(null), read(page.getInputStream()));

        // Another path on the same host is not intercepted, so only the exact origin URL is
        // served.
        assertNull(interceptor.shouldInterceptRequest(new WebRequest(Uri.parse("https://player.local/other.js"), "GET", Collections.emptyMap())));
    }

    @Test
    public void imaCorsInterceptorAnswersPreflightAndProxiesGetForTheImaOriginOnly() throws IOException {
        ImaCorsInterceptor interceptor = new ImaCorsInterceptor();
        Uri url = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/vast.xml");

        // A lower-case method and an upper-case origin still match, so both comparisons ignore
        // case. The allow-origin header echoes the origin exactly as sent, and the preflight has
        // no body.
        WebResponse preflight = interceptor.shouldInterceptRequest(new WebRequest(url, "options", origin("HTTP://IMASDK.googleapis.com")));
        assertEquals(200, preflight.getStatusCode());
        assertEquals("HTTP://IMASDK.googleapis.com", preflight.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("GET,POST", preflight.getResponseHeaders().get("Access-Control-Allow-Methods"));
        assertNull(preflight.getInputStream());

        WebResponse proxied = interceptor.shouldInterceptRequest(new WebRequest(url, "GET", origin(IMA_ORIGIN)));
        assertEquals(200, proxied.getStatusCode());
        assertEquals("application/xml", proxied.getMimeType());
        assertEquals(IMA_ORIGIN, proxied.getResponseHeaders().get("Access-Control-Allow-Origin"));
        // The proxied GET keeps the upstream status and takes its MIME type from Content-Type. It
        // adds CORS headers that allow credentials for the IMA origin.
        assertEquals("true", proxied.getResponseHeaders().get("Access-Control-Allow-Credentials"));
        assertEquals("<VAST/>", read(proxied.getInputStream()));

        assertNull(interceptor.shouldInterceptRequest(new WebRequest(url, "GET", origin("https://example.org"))));
        // Other origins are not intercepted, and a POST, even from the IMA origin, is not proxied.
        assertNull(interceptor.shouldInterceptRequest(new WebRequest(url, "POST", origin(IMA_ORIGIN))));
    }

    @Test
    public void proxyReportsFailedRequestsAsNull() {
        Uri missing = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        // The path is unmapped on the local server, so the fetch gets a 404 and proxy is expected
        // to return null.
        assertNull(HttpRequestProxy.proxy(new WebRequest(missing, "GET", Collections.emptyMap())));
    }

    /** An HTTPS server on 127.0.0.1 with a throwaway self-signed certificate, trusted by this JVM. */
    private static HttpsServer startHttpsServer(File dir) throws Exception {
        File store = new File(dir, "local.p12");
        // Runs the current JDK's keytool to make an RSA key pair with a one-day self-signed
        // certificate. Its subject alternative name is the loopback IP, because hostname checks on
        // an IP-address URL need an IP entry.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // Fails the test on a non-zero keytool exit, before the store is read.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store backs both the key and the trust managers, so the client side trusts the
        // certificate the server presents.
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // Replaces the JVM-wide default HTTPS socket factory, which the caller must restore
        // afterwards.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/vast.xml", VAST);
        https.start();
        return https;
    }

    @Test
    public void protocolRelativeInterceptorFetchesOverHttpsAndPassesPostAndLocalFiles() throws Exception {
        ProtocolRelativeUrlInterceptor interceptor = new ProtocolRelativeUrlInterceptor();
        // Saved so the finally block can restore the global default that the helper replaces.
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsServer https = startHttpsServer(RuntimeEnvironment.getApplication().getCacheDir());
        try {
            // A file URL with a host and port is fetched at that host. The server accepts only
            // TLS, so a 200 shows the request went over HTTPS.
            Uri url = Uri.parse("file://127.0.0.1:" + https.getAddress().getPort() + "/vast.xml");
            WebResponse response = interceptor.shouldInterceptRequest(new WebRequest(url, "GET", Collections.emptyMap()));
            assertEquals(200, response.getStatusCode());
            assertEquals("<VAST/>", read(response.getInputStream()));
        } finally {
            https.stop(0);
            // Restored even when an assertion fails, so later tests see the original factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
        }
        // An asset file URL with no host is passed through, and so is a POST to a hosted file URL.
        assertNull(interceptor.shouldInterceptRequest(new WebRequest(Uri.parse("file:///android_asset/index.html"), "GET", Collections.emptyMap())));
        assertNull(interceptor.shouldInterceptRequest(new WebRequest(Uri.parse("file://cdn.example.org/lib.js"), "POST", Collections.emptyMap())));
    }
}
