/*
 * Checks the thread helpers. The main executor posts its work to the main looper instead of
 * running it inline. NamedThreadFactory gives every thread the same fixed name and does not make
 * it a daemon. CommonPoolThreadFactory numbers its daemon threads from a counter passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {

    @Test
    public void theMainExecutorRunsItsCommandOnTheMainLooper() {
        AtomicBoolean ran = new AtomicBoolean();
        AppExecutors.INSTANCE.mainExecutor.execute(() -> ran.set(Looper.myLooper() == Looper.getMainLooper()));
        // Robolectric's main looper is paused, so the command is only queued until idle() runs it.
        assertFalse(ran.get());

        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ran.get());
    }

    @Test
    public void theNamedFactoryGivesEveryThreadItsName() {
        NamedThreadFactory factory = new NamedThreadFactory("player-loader");

        Thread thread = factory.newThread(() -> { });

        assertEquals("player-loader", thread.getName());
        assertEquals("player-loader", factory.newThread(() -> { }).getName());
        assertFalse(thread.isDaemon());
    }

    @Test
    public void theCommonPoolFactoryNumbersItsDaemonThreadsFromOne() {
        // Starting from a fresh counter at 0, the first thread is numbered 1 and the next one 2.
        CommonPoolThreadFactory factory = new CommonPoolThreadFactory(new AtomicInteger());

        Thread first = factory.newThread(() -> { });

        assertEquals("CommonPool-worker-1", first.getName());
        assertEquals("CommonPool-worker-2", factory.newThread(() -> { }).getName());
        assertTrue(first.isDaemon());
    }
}
