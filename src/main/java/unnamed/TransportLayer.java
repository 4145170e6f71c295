package unnamed;

import java.io.IOException;

/** Performs a worker pool request over its connection stack. */
public final class TransportLayer {
    public final ConnectionStack stack;

    public TransportLayer(ConnectionStack stack) {
        this.stack = stack;
    }

    public byte[] perform(String url) throws IOException {
        return stack.get(url);
    }
}
