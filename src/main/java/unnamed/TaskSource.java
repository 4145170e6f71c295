package unnamed;

/**
 * Completes its task once, with a result, a cancellation or an error; completing it again throws
 * IllegalStateException.
 */
public class TaskSource<T> {
    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setCancelled() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setError(Exception error) {
        if (!task.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
