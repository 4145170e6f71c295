/*
 * Tests a task and continuation scheme. A TaskSource owns a Task and completes it with a result,
 * an error or a cancellation. continueWith runs a function once its task completes, and runs it at
 * once if the task is already done. Exceptions thrown by that function decide whether the new task
 * is faulted or cancelled. QueuedContinuation hands work to an executor and turns a rejection into
 * a failed target task. ChainedContinuation passes a fault or a cancellation through unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void aContinuationRunsWhenItsTaskCompletesAndAtOnceWhenItIsDone() {
        TaskSource<Integer> source = new TaskSource<>();
        // The continuation is registered before any result exists, so the new task stays
        // incomplete until the source is completed.
        Task<Integer> next = source.task.continueWith(task -> task.result + 1);
        assertFalse(next.completed);

        source.setResult(1);

        // The value is read right after setResult returns, without waiting, so the pending
        // continuation has already run by then: 1 + 1 = 2.
        assertEquals(Integer.valueOf(2), next.result);
        // A continuation on an already completed task yields its value at once: 2 + 1 = 3.
        assertEquals(Integer.valueOf(3), next.continueWith(task -> task.result + 1).result);
    }

    @Test
    public void aContinuationThatThrowsFailsOrCancelsItsTask() {
        IOException failure = new IOException("boom");
        // completedTrueTask is already complete, so both continuations run immediately and their
        // outcome can be asserted on the next lines.
        Task<Object> failed = Task.completedTrueTask.continueWith(task -> {
            throw failure;
        });
        Task<Object> cancelled = Task.completedTrueTask.continueWith(task -> {
            throw new CancellationException();
        });

        assertTrue(failed.isFaulted());
        // The very exception thrown becomes the task's error, and reading it with getError leaves
        // errorObserved set.
        assertSame(failure, failed.getError());
        assertTrue(failed.errorObserved);
        // A CancellationException cancels the task instead of faulting it.
        assertTrue(cancelled.cancelled);
        assertFalse(cancelled.isFaulted());
    }

    @Test
    public void aTaskCompletesOnlyOnce() {
        TaskSource<String> source = new TaskSource<>();
        source.setCancelled();

        // After a cancellation, the try methods report false, setResult throws
        // IllegalStateException, and the result stays null.
        assertFalse(source.task.trySetResult("late"));
        assertFalse(source.task.trySetError(new Exception()));
        assertThrows(IllegalStateException.class, () -> source.setResult("late"));
        assertNull(source.task.result);
    }

    @Test
    public void aRejectingExecutorFailsTheContinuationTask() {
        TaskSource<Void> target = new TaskSource<>();
        RejectedExecutionException rejected = new RejectedExecutionException();
        // The executor throws for every command, so the continuation function never runs; then
        // delivers the completed task that would have triggered it.
        new QueuedContinuation<Boolean, Void>(Task.completedTrueTask, target, task -> null, command -> {
            throw rejected;
        }).then(Task.completedTrueTask);

        Exception error = target.task.getError();
        // The rejection reaches the target source wrapped in an ExecutorException, with the
        // original exception as its cause.
        assertTrue(error instanceof ExecutorException);
        assertSame(rejected, error.getCause());
    }

    @Test
    public void aChainedContinuationPassesOnAFaultBeforeACancellationAndElseContinues() throws Exception {
        ChainedContinuation chained = new ChainedContinuation(null, task -> "next");
        Exception failure = new Exception("boom");
        TaskSource<Object> faulted = new TaskSource<>();
        faulted.setError(failure);

        // A faulted input yields a task carrying the same error; a cancelled input returns the
        // shared cancelledTask itself; only a successful input runs the function, giving "next".
        Task<?> fromFault = (Task<?>) chained.then(faulted.task);
        Task<?> fromDone = (Task<?>) chained.then(Task.completedTrueTask);

        assertSame(failure, fromFault.getError());
        assertSame(Task.cancelledTask, chained.then(Task.cancelledTask));
        assertEquals("next", fromDone.result);
    }
}
