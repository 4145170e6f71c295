/*
 * Creates daemon threads named CommonPool-worker-N, where N comes from a counter passed in by the
 * caller and is incremented before use, so a fresh counter starts at 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class CommonPoolThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, Intrinsics.stringPlus("CommonPool-worker-", threadCounter.incrementAndGet()));
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }

    public CommonPoolThreadFactory(AtomicInteger threadCounter) {
        this.threadCounter = threadCounter;
    }
}
