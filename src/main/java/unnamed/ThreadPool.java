/*
 * getInstance creates the single instance lazily under the class lock, so concurrent first calls
 * get the same object. Its executor is a cached pool that adds threads on demand.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The consent module's background executor.
 */
public final class ThreadPool {
    private static ThreadPool instance;

    public final Executor executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }
}
