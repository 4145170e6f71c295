/*
 * Checks that the analytics work handler requests the URL carried in its work intent and drops an
 * event whose request fails. A local JDK HTTP server records the path and query of each request it
 * gets. handle builds a fresh service through Robolectric and calls onHandleWork directly, so no
 * job scheduler is involved.
 */
package lu.elletec.newmedia.rtl.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceAnalyticsTest {

    private static void handle(String url) {
        ServiceAnalytics service = Robolectric.buildService(ServiceAnalytics.class).create().get();
        service.onHandleWork(new Intent().putExtra(ServiceAnalytics.KEY_URL, url));
    }

    @Test
    public void theWorkRequestsItsAnalyticsUrlAndDropsAFailedRequest() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port. It is read back once the server starts, and the
        // same port is reused after stop so the second request goes to a closed port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // A length of -1 sends a 204 with no body; closing the exchange ends the reply.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            handle("http://127.0.0.1:" + port + "/analytics?action=play&value=3");
        } finally {
            server.stop(0);
        }
        // Nothing listens any more: the request fails and the event is dropped.
        handle("http://127.0.0.1:" + port + "/analytics?action=pause");

        // The single entry proves that the query string arrives unchanged. Reaching this line also
        // shows that the failed second request threw nothing out of handle.
        assertEquals(List.of("/analytics?action=play&value=3"), requests);
    }
}
