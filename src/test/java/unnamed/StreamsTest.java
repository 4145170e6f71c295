/*
 * Exercises two OutputStream implementations. One writes each byte straight into an okio Buffer.
 * The other keeps a byte array drawn from a BufferPool, swaps it for a larger pooled array as data
 * grows, and hands arrays back to the pool. The pool is then probed with acquire to see which
 * array sizes were returned.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {

    @Test
    public void theBufferStreamWritesStraightIntoItsBuffer() throws Exception {
        Buffer buffer = new Buffer();
        ByteBufferOutputStream out = new ByteBufferOutputStream(buffer);

        // write(int) keeps only the low 8 bits, so 0x141 lands as 0x41.
        out.write(0x141);
        // Offset 1 and length 2 copy the bytes 2 and 3.
        out.write(new byte[] {1, 2, 3, 4}, 1, 2);
        out.close();
        // The expected bytes end in 9, so this write after close still reaches the buffer.
        out.write(9);

        assertArrayEquals(new byte[] {0x41, 2, 3, 9}, buffer.readByteArray());
        assertTrue(out.toString().endsWith(".outputStream()"));
        assertThrows(NullPointerException.class, () -> out.write(null, 0, 1));
    }

    @Test
    public void thePooledStreamGrowsFromThePoolAndGivesItsBuffersBack() throws Exception {
        BufferPool pool = new BufferPool(4096);
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, 10);
        byte[] data = new byte[300];
        Arrays.fill(data, (byte) 7);

        out.write(5);
        // After the single byte, 300 more need 301 in all, which exceeds the first buffer and
        // forces the stream to grow.
        out.write(data, 0, data.length);

        // the first buffer (256 bytes, the least) went back to the pool when the stream grew
        assertEquals(256, pool.acquire(200).length);
        byte[] written = out.toByteArray();
        // 1 + 300 = 301 bytes, with the lone 5 first and the filler 7 last.
        assertEquals(301, written.length);
        assertEquals(5, written[0]);
        assertEquals(7, written[300]);

        out.close();
        out.finalize();
        // the grown buffer, twice the 301 bytes needed, went back on close
        assertEquals(602, pool.acquire(600).length);
    }
}
