/*
 * Adapts an okio Buffer to the OutputStream API, so stream-based code writes straight into the
 * buffer in memory. Close and flush do nothing and leave the buffer usable.
 */
package unnamed;

import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

public final class ByteBufferOutputStream extends OutputStream {
    public final Buffer buffer;

    public ByteBufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public String toString() {
        return buffer + ".outputStream()";
    }

    @Override
    public void write(int value) {
        // Only the low eight bits of the value are stored, as the OutputStream contract expects.
        buffer.writeByte(value);
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        Intrinsics.checkNotNullParameter(data, "data");
        buffer.write(data, offset, length);
    }
}
