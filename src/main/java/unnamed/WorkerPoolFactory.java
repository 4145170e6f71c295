/*
 * Builds a WorkerPool on a disk store under the application context and a transport layer, then
 * starts its threads: one lead worker and one pool worker for each slot of poolWorkers. Any
 * workers the pool already holds are flagged to quit and interrupted before the new ones start.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class WorkerPoolFactory {
    @NonNull
    public static WorkerPool createWorkerPool(Context context) {
        TransportLayer transport = new TransportLayer(new ConnectionStack());
        // Only the application context reaches ContextDirProvider, not the context passed in.
        Context appContext = context.getApplicationContext();
        ContextDirProvider dirProvider = new ContextDirProvider(appContext);
        WorkerPool pool = new WorkerPool(new DiskStore(dirProvider), transport);
        // stop any workers that are still running before starting new ones
        LeadWorker leadWorker = pool.leadWorker;
        if (leadWorker != null) {
            leadWorker.quit = true;
            leadWorker.interrupt();
        }
        PoolWorker[] poolWorkers = pool.poolWorkers;
        int index = 0;
        for (PoolWorker worker : poolWorkers) {
            if (worker != null) {
                worker.quit = true;
                worker.interrupt();
            }
        }
        (pool.leadWorker = new LeadWorker(pool.leadQueue, pool.sharedQueue, pool.sharedStore, pool.delivery)).start();
        // index is still 0 here, so the loop fills every slot of the existing array, and its
        // length sets the number of pool threads.
        for (; index < pool.poolWorkers.length; index++) {
            PoolWorker worker = new PoolWorker(pool.sharedQueue, pool.transport, pool.sharedStore, pool.delivery);
            pool.poolWorkers[index] = worker;
            worker.start();
        }
        return pool;
    }
}
