/*
 * Tests that WorkerPoolFactory builds a running WorkerPool whose lead worker takes requests from
 * leadQueue, fetches their URLs and completes each request's task. The first test serves one JSON
 * body from a local HttpServer and expects a second request for the same URL to be answered
 * without a second server hit. The second test expects an unreachable URL to fail the task with an
 * IOException, and a null context to be refused with a NullPointerException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkerPoolFactoryTest {
    private HttpServer server;
    private WorkerPool pool;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (pool != null) {
            pool.leadWorker.quit = true;
            pool.leadWorker.interrupt();
            for (PoolWorker worker : pool.poolWorkers) {
                worker.quit = true;
                worker.interrupt();
            }
        }
    }

    /** Waits for the request's task, running the deliveries posted to the main looper. */
    private static Task<byte[]> await(WorkerPool.Request request) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each round
        // so the deliveries posted to it run. After the last round the task is returned even if
        // unfinished, so a stuck fetch fails the assertions instead of hanging the test.
        for (int i = 0; i < 500 && !request.result.task.completed; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request.result.task;
    }

    @Test
    public void aFetchedUrlIsDeliveredThenAnsweredFromTheStore() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/menu", exchange -> {
            // Counts every request that reaches the server, so the test can tell network fetches
            // from answers given by the store.
            hits.incrementAndGet();
            byte[] body = "{\"menu\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/menu";
        pool = WorkerPoolFactory.createWorkerPool(RuntimeEnvironment.getApplication());

        WorkerPool.Request first = new WorkerPool.Request(url);
        pool.leadQueue.add(first);
        // The first request is awaited before the second is queued, so the second can only be
        // answered from the stored result.
        byte[] fetched = await(first).result;
        WorkerPool.Request second = new WorkerPool.Request(url);
        pool.leadQueue.add(second);

        assertEquals("{\"menu\":[]}", new String(fetched, StandardCharsets.UTF_8));
        assertArrayEquals(fetched, await(second).result);
        // A single hit shows the second request never reached the network.
        assertEquals(1, hits.get());
        assertEquals(WorkerPool.POOL_SIZE, pool.poolWorkers.length);
    }

    @Test
    public void aFailedFetchFailsTheTask() throws Exception {
        pool = WorkerPoolFactory.createWorkerPool(RuntimeEnvironment.getApplication());
        // The test expects nothing to listen on loopback port 1, so the connection fails.
        WorkerPool.Request request = new WorkerPool.Request("http://127.0.0.1:1/none");

        pool.leadQueue.add(request);

        assertTrue(await(request).getError() instanceof IOException);
        assertThrows(NullPointerException.class, () -> WorkerPoolFactory.createWorkerPool(null));
    }
}
