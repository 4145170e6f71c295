package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LogMessageSink implements ws0.b {
    /**
     * Passes each message on to ds0.j unchanged.
     */
    @Override
    public void a(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ds0.a companion = ds0.c;
        ds0.j(ds0.a, message, 0, null, 6, null);
    }
}
