package unnamed;

import java.util.concurrent.CancellationException;

/** Runs a continuation on a completed task and completes the source with what it returns or throws. */
public final class ContinuationRunnable<T, C> implements Runnable {
    public final TaskSource<C> source;
    public final TaskContinuation<T, C> continuation;
    public final Task<T> task;

    public ContinuationRunnable(TaskSource<C> source, TaskContinuation<T, C> continuation, Task<T> task) {
        this.source = source;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            source.setResult(continuation.then(task));
        } catch (CancellationException e) {
            source.setCancelled();
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
