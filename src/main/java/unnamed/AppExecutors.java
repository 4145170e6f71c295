/*
 * Holds one shared instance whose executor runs tasks on the Android main thread, plus pool sizes
 * computed once from the processor count when the class loads. For example, with 4 processors
 * corePoolSize is 5 and maxPoolSize is 9.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final AppExecutors INSTANCE;
    public static final int cpuCount;
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public final Executor mainExecutor;

    public static class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {}

        @Override
        public void execute(Runnable command) {
            // A new Handler bound to the main looper is made for each call, so a task is posted to
            // run later on the main thread even when execute is already called there.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }

    public AppExecutors() {
        this.mainExecutor = new MainThreadExecutor();
    }

    static {
        INSTANCE = new AppExecutors();
        int processors = Runtime.getRuntime().availableProcessors();
        cpuCount = processors;
        corePoolSize = processors + 1;
        maxPoolSize = (processors * 2) + 1;
    }
}
