/*
 * Performs a blocking HTTP GET and returns the whole response body as a byte array, or throws
 * IOException when the status is outside 200 to 299.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Performs an HTTP GET over HttpURLConnection. */
public final class ConnectionStack {
    /**
     * Used for both the connect and read timeouts, in milliseconds (15 seconds).
     */
    public static final int TIMEOUT_MS = 15000;

    /** The response body; a status outside 2xx throws IOException. */
    public byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Sends the request; an error status throws here, before the body stream is opened.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // Copies up to 4096 bytes at a time; read returns -1 at end of stream.
                for (int n; (n = in.read(chunk)) != -1; ) {
                    out.write(chunk, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on success and after any exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
