package unnamed;

import androidx.annotation.NonNull;

/**
 * Wraps an exception thrown by an Executor.
 */
public class ExecutorException extends RuntimeException {
    /**
     * The cause is kept so callers can still reach the original exception.
     */
    public ExecutorException(@NonNull Exception cause) {
        super("An exception was thrown by an Executor", cause);
    }
}
