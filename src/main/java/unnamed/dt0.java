package unnamed;

import okio.Buffer;

/** An in-memory byte buffer, kept in an okio Buffer. */
public final class dt0 {
    public final Buffer buffer = new Buffer();

    /** Appends one byte, the low eight bits of b. */
    public dt0 S(int b) {
        buffer.writeByte(b);
        return this;
    }

    public dt0 R(byte[] source, int offset, int length) {
        buffer.write(source, offset, length);
        return this;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
