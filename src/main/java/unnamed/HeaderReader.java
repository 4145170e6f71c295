package unnamed;

import java.io.IOException;

public final class HeaderReader {
    /**
     * Length budget of 262144 (256 × 1024) characters shared by every line this reader returns.
     * Each readLine call subtracts that line's length, so later lines get a smaller limit.
     */
    public long headerLimit = 262144;
    public final gt0 source;

    public HeaderReader(gt0 source) {
        cb0.e(source, "source");
        this.source = source;
    }

    public final String readLine() throws IOException {
        String line = this.source.l(this.headerLimit);
        this.headerLimit -= (long) line.length();
        return line;
    }

    public final uo0 readHeaders() throws IOException {
        uo0.a builder = new uo0.a();
        while (true) {
            String readLine = readLine();
            boolean isEmpty = true;
            if (readLine.length() != 0) {
                isEmpty = false;
            }
            // An empty line ends the header block.
            if (isEmpty) {
                return builder.d();
            }
            builder.b(readLine);
        }
    }
}
