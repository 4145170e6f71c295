/*
 * Okio AsyncTimeout bound to a socket. When the timeout fires, it closes the socket, which
 * unblocks pending reads and writes on it. Timeouts surface to callers as SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import kotlin.jvm.internal.Intrinsics;
import okio.AsyncTimeout;

public final class SocketTimeoutHandler extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeoutHandler(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            // Any original IOException is kept as the cause.
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    protected void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            OkioLog.logger.log(Level.WARNING, new StringBuilder("Failed to close timed out socket ").append(this.socket).toString(), e);
        } catch (AssertionError e2) {
            // An AssertionError is logged only when SocketErrors classes it as ignorable; any
            // other is rethrown.
            if (SocketErrors.isIgnorableSocketError(e2)) {
                OkioLog.logger.log(Level.WARNING, new StringBuilder("Failed to close timed out socket ").append(this.socket).toString(), e2);
            } else {
                throw e2;
            }
        }
    }
}
