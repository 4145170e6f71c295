/*
 * Carries one response's status code, header entries, chunk count and optional input stream, each
 * fixed in the constructor.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ChunkResponse {
    public final int chunkCount;
    @Nullable
    public final InputStream inputStream;
    public final int statusCode;
    public final List<HttpHeader> segments;

    public ChunkResponse(int statusCode, List<HttpHeader> segments, int chunkCount, InputStream inputStream) {
        this.statusCode = statusCode;
        this.segments = segments;
        this.chunkCount = chunkCount;
        this.inputStream = inputStream;
    }

    public final List<HttpHeader> getSegments() {
        // The view is not a copy: changes made through the public segments list show through it.
        return Collections.unmodifiableList(this.segments);
    }
}
