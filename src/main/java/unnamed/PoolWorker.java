/*
 * Runs one fetch loop on its own thread: each request taken from the shared queue is fetched
 * through the transport, written to the disk store under its URL, and its bytes are handed to the
 * request's result on the delivery executor. An IOException from the fetch or the store write is
 * delivered as the error instead. Stopping takes two steps in this order: set quit, then interrupt
 * the thread.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/** Fetches requests, stores what it fetched and delivers it, or delivers the failure. */
public final class PoolWorker extends Thread {
    public final BlockingQueue<WorkerPool.Request> queue;
    public final TransportLayer transport;
    public final DiskStore store;
    public final Executor delivery;
    public volatile boolean quit;

    public PoolWorker(BlockingQueue<WorkerPool.Request> queue, TransportLayer transport, DiskStore store,
            Executor delivery) {
        this.queue = queue;
        this.transport = transport;
        this.store = store;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            WorkerPool.Request request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt while quit is still false only cancels this wait, and the loop goes
                // back to take().
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                byte[] data = transport.perform(request.url);
                store.put(request.url, data);
                delivery.execute(() -> request.result.setResult(data));
            } catch (IOException e) {
                delivery.execute(() -> request.result.setError(e));
            }
        }
    }
}
