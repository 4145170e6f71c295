package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycles byte arrays. acquire gives a free array at least as long as asked, or a new one;
 * release keeps an array for reuse while the pool holds at most sizeLimit bytes, dropping the
 * oldest first. release(null) does nothing.
 */
public final class BufferPool {
    public final int sizeLimit;
    private final List<byte[]> free = new ArrayList<>();
    private int size;

    public BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] acquire(int minLength) {
        for (int i = 0; i < free.size(); i++) {
            byte[] buf = free.get(i);
            if (buf.length >= minLength) {
                size -= buf.length;
                free.remove(i);
                return buf;
            }
        }
        return new byte[minLength];
    }

    public synchronized void release(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        free.add(buf);
        size += buf.length;
        while (size > sizeLimit) {
            size -= free.remove(0).length;
        }
    }
}
