package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

/** Helpers for socket errors and coroutine jobs. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** An AssertionError that some platforms throw from closing a socket whose connection is gone. */
    public static boolean isIgnorableSocketError(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }

    public static void cancel(Job job, CancellationException cause, int mask, Object unused) {
        job.cancel(null);
    }

    public static Job collectInScope(LifecycleOwner owner, Flow<Boolean> flow, Function1<Boolean, Unit> onValue) {
        return CollectionUtils.launchCollect(owner, flow, onValue);
    }
}
