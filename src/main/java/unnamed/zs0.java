package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.AsyncTimeout;

/**
 * A watchdog: once entered, calls k() from okio's watchdog thread if it is not exited before its
 * timeout; j() makes the exception that the timed-out operation throws.
 */
public class zs0 extends AsyncTimeout {
    @Override
    protected final IOException newTimeoutException(IOException cause) {
        return j(cause);
    }

    @Override
    protected final void timedOut() {
        k();
    }

    public IOException j(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    /** Called when the timeout passes. */
    public void k() {
    }
}
