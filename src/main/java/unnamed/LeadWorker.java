/*
 * Runs a loop that takes each request from the lead queue. If the disk store holds bytes for the
 * request's URL, the loop answers it straight away. Otherwise it adds the request to the shared
 * queue. Stored results reach setResult through the delivery executor, so setResult runs wherever
 * that executor runs tasks, not on this thread.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/** Answers requests from the store, or hands them to the pool workers. */
public final class LeadWorker extends Thread {
    public final BlockingQueue<WorkerPool.Request> leadQueue;
    public final BlockingQueue<WorkerPool.Request> sharedQueue;
    public final DiskStore store;
    public final Executor delivery;
    public volatile boolean quit;

    public LeadWorker(BlockingQueue<WorkerPool.Request> leadQueue, BlockingQueue<WorkerPool.Request> sharedQueue,
            DiskStore store, Executor delivery) {
        this.leadQueue = leadQueue;
        this.sharedQueue = sharedQueue;
        this.store = store;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            WorkerPool.Request request;
            try {
                request = leadQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            byte[] stored = store.get(request.url);
            if (stored != null) {
                delivery.execute(() -> request.result.setResult(stored));
            } else {
                sharedQueue.add(request);
            }
        }
    }
}
