/*
 * ByteArrayOutputStream whose backing array is borrowed from a BufferPool and returned to it when
 * replaced or closed. Writes grow the buffer through the pool first, then let the superclass copy
 * the bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final BufferPool bufferPool;

    public PooledByteArrayOutputStream(BufferPool bufferPool,
                                       int initialCapacity) {
        this.bufferPool = bufferPool;
        // Requests at least 256 bytes, so an initialCapacity of 10 asks the pool for 256.
        this.buf = bufferPool.acquire(Math.max(initialCapacity, 256));
    }

    @Override
    public void close() throws IOException {
        // buf is null after close, so any further write fails in ensureCapacity when it reads
        // buf.length.
        bufferPool.release(buf);
        buf = null;
        super.close();
    }

    public final void ensureCapacity(int additionalLength) {
        if (count + additionalLength > buf.length) {
            // Asks for double the needed size: count 300 plus 100 new bytes requests 800. Only the
            // first count bytes are copied before the old array goes back to the pool.
            byte[] newBuf = bufferPool.acquire((count + additionalLength) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            bufferPool.release(buf);
            buf = newBuf;
        }
    }

    @Override
    public void finalize() {
        bufferPool.release(buf);
    }

    @Override
    public synchronized void write(byte[] src, int offset, int len) {
        ensureCapacity(len);
        super.write(src, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
