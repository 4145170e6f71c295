package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors tasks run their continuations on. immediate runs a command on the calling thread,
 * and hands it to background once continuations nest deeper than MAX_DEPTH, so long chains do not
 * overflow the stack.
 */
public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public static final int MAX_DEPTH = 15;
    public final ExecutorService background = Executors.newCachedThreadPool();
    public final Executor immediate = new ImmediateExecutor();

    private TaskExecutors() {
    }

    private final class ImmediateExecutor implements Executor {
        private final ThreadLocal<Integer> depth = new ThreadLocal<>();

        @Override
        public void execute(Runnable command) {
            Integer current = depth.get();
            int level = current == null ? 1 : current + 1;
            depth.set(level);
            try {
                if (level <= MAX_DEPTH) {
                    command.run();
                } else {
                    background.execute(command);
                }
            } finally {
                depth.set(level - 1);
            }
        }
    }
}
