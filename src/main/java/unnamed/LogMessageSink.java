package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.platform.Platform;

public final class LogMessageSink implements Logging.Logger {
    /**
     * Logs each message unchanged at INFO through OkHttp's platform logger, with no throwable.
     */
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Platform.get().log(Platform.INFO, message, null);
    }
}
