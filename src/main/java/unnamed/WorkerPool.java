package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Fetches URLs in the background. A request put on leadQueue is answered by the lead worker from
 * the shared store, or handed on to sharedQueue, where a pool worker fetches and stores it. Its
 * task completes on the main thread.
 */
public final class WorkerPool {
    public static final int POOL_SIZE = 4;
    public final BlockingQueue<Request> leadQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Request> sharedQueue = new LinkedBlockingQueue<>();
    public final DiskStore sharedStore;
    public final TransportLayer transport;
    public final Executor delivery = AppExecutors.INSTANCE.mainExecutor;
    public final PoolWorker[] poolWorkers = new PoolWorker[POOL_SIZE];
    public LeadWorker leadWorker;

    public WorkerPool(DiskStore sharedStore, TransportLayer transport) {
        this.sharedStore = sharedStore;
        this.transport = transport;
    }

    public static final class Request {
        public final String url;
        public final TaskSource<byte[]> result = new TaskSource<>();

        public Request(String url) {
            this.url = url;
        }
    }
}
