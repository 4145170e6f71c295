package unnamed;

import java.util.concurrent.Executor;

/**
 * Waits in a pending task's queue; when the task completes, runs the continuation on the executor
 * and completes the source with its outcome.
 */
public final class QueuedContinuation<T, C> implements TaskContinuation<T, Void> {
    public final Task<T> task;
    public final TaskSource<C> source;
    public final TaskContinuation<T, C> continuation;
    public final Executor executor;

    public QueuedContinuation(Task<T> task, TaskSource<C> source, TaskContinuation<T, C> continuation, Executor executor) {
        this.task = task;
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Void then(Task<T> task) {
        try {
            executor.execute(new ContinuationRunnable<>(source, continuation, task));
        } catch (Exception e) {
            source.setError(new ExecutorException(e));
        }
        return null;
    }
}
