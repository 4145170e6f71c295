/*
 * Continuation that passes a faulted task's error on as a new faulted task, returns the shared
 * cancelled task when the antecedent was cancelled, and otherwise chains the stored continuation
 * onto the antecedent through continueWith.
 */
package unnamed;

public class ChainedContinuation implements TaskContinuation {
    public final TaskContinuation continuation;

    public ChainedContinuation(Task task, TaskContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            Exception error = task.getError();
            TaskSource taskCompletionSource = new TaskSource<>();
            taskCompletionSource.setError(error);
            return taskCompletionSource.task;
        }
        boolean cancelled;
        synchronized (task.lock) {
            cancelled = task.cancelled;
        }
        return cancelled ? Task.cancelledTask : task.continueWith(this.continuation);
    }
}
