/*
 * Task whose outcome is set once: a result, an error or cancellation, all guarded by lock. Each
 * trySet method marks the task completed, wakes waiters on lock and runs queued continuations.
 * continueWith queues a continuation while the task is pending, or hands it straight to the shared
 * executor once it has completed. Either way it returns a new TaskSource's task. Static instances
 * supply ready completed and cancelled tasks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    public static final Executor executor;
    public static Task<?> cancelledTask;
    public static Task<Boolean> completedFalseTask;
    public static Task<?> completedNullTask;
    public static Task<Boolean> completedTrueTask;
    public boolean cancelled;
    public boolean completed;
    public List<TaskContinuation<TResult, Void>> continuations = new ArrayList<>();
    public Exception error;
    public boolean errorObserved;
    public final Object lock = new Object();
    public TResult result;

    public Task() {
    }

    public Task(TResult tresult) {
        trySetResult(tresult);
    }

    /**
     * true yields a cancelled task, false a task completed with a null result.
     */
    public Task(boolean cancelled) {
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(TaskContinuation<TResult, TContinuationResult> continuation) {
        boolean isCompleted;
        Executor executor2 = executor;
        TaskSource taskSource = new TaskSource();
        synchronized (this.lock) {
            // Reading completed and queuing happen in one hold of lock, and completion runs the
            // queue under that same lock. So a continuation is either queued in time to be run, or
            // sees completed as true and is executed directly.
            synchronized (this.lock) {
                isCompleted = this.completed;
            }
            if (!isCompleted) {
                this.continuations.add(new QueuedContinuation(this, taskSource, continuation, executor2));
            }
        }
        if (isCompleted) {
            try {
                // If the submit fails, the exception becomes an ExecutorException error on the
                // returned task instead of reaching the caller.
                executor2.execute(new ContinuationRunnable(taskSource, continuation, this));
            } catch (Exception e) {
                taskSource.setError(new ExecutorException(e));
            }
        }
        return taskSource.task;
    }

    /**
     * Reading a non-null error marks it observed; trySetError clears the flag again.
     */
    public Exception getError() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.error;
            if (exc != null) {
                this.errorObserved = true;
            }
        }
        return exc;
    }

    public boolean isFaulted() {
        boolean faulted;
        synchronized (this.lock) {
            faulted = getError() != null;
        }
        return faulted;
    }

    public final void runContinuations() {
        synchronized (this.lock) {
            // A throwing continuation stops the loop and propagates out of the trySet call;
            // checked exceptions are wrapped in RuntimeException.
            for (TaskContinuation<TResult, Void> continuation : this.continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // Cleared after running; continueWith only queues while completed is false, so the
            // list is not used again.
            this.continuations = null;
        }
    }

    public boolean trySetCancelled() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    /**
     * The first completion wins: later trySet calls of any kind return false and keep the stored
     * outcome.
     */
    public boolean trySetResult(TResult tResult) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = tResult;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public boolean trySetError(Exception error) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.error = error;
            this.errorObserved = false;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public class CompletionSource extends TaskSource<TResult> {
    }

    static {
        TaskExecutors executors = TaskExecutors.INSTANCE;
        executor = executors.immediate;
        completedNullTask = new Task<>(null);
        completedTrueTask = new Task<>(Boolean.TRUE);
        completedFalseTask = new Task<>(Boolean.FALSE);
        // Overload choice: Boolean.TRUE matches the TResult constructor without unboxing, so
        // completedTrueTask holds a result, while primitive true here selects the boolean
        // constructor and yields a cancelled task.
        cancelledTask = new Task<>(true);
    }
}
