/*
 * Reads an HTTP header block line by line from an okio source into okhttp3 Headers, under one
 * budget shared by all lines.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderReader {
    public long headerLimit = 262144;
    public final okio.BufferedSource source;

    public HeaderReader(okio.BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    public final String readLine() throws IOException {
        // readUtf8LineStrict throws when no newline appears within the limit, so an oversized
        // header block fails instead of being read.
        String line = this.source.readUtf8LineStrict(this.headerLimit);
        this.headerLimit -= (long) line.length();
        return line;
    }

    public final okhttp3.Headers readHeaders() throws IOException {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        while (true) {
            String readLine = readLine();
            boolean isEmpty = true;
            if (readLine.length() != 0) {
                isEmpty = false;
            }
            // An empty line ends the header block.
            if (isEmpty) {
                return builder.build();
            }
            builder.add(readLine);
        }
    }
}
