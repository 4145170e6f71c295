package unnamed;

import android.os.Bundle;

import java.io.IOException;

/** Sends request bundles through its transport and gets the reply bundles. */
public final class RequestClient {
    public final Transport transport;

    public RequestClient(Transport transport) {
        this.transport = transport;
    }

    public interface Transport {
        Bundle send(Bundle request) throws IOException;
    }
}
