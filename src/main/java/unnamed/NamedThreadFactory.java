package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread from this factory gets the same name, so names do not tell threads apart.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String str) {
        this.threadName = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String threadName = this.threadName;
        // The value read here is not used. The thread is built the same way on every SDK level.
        int sdkInt = Util.SDK_INT;
        return new Thread(runnable, threadName);
    }
}
