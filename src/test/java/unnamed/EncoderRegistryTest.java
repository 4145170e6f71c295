/*
 * Checks the encoders that EncoderRegistry registers by default. They are found through its
 * encoders map, keyed by a value's class, and write into Written, which records each value in
 * order. The tests cover which types are found, the date format when four threads share one
 * registry, and the errors for an unregistered type and a value of the wrong type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncoderRegistryTest {

    /** Collects what the encoders write. */
    private static final class Written implements ValueEncoderContext {
        final List<Object> values = new ArrayList<>();

        @Override
        public ValueEncoderContext add(String value) {
            values.add(value);
            return this;
        }

        @Override
        public ValueEncoderContext add(boolean value) {
            values.add(value);
            return this;
        }
    }

    /**
     * The lookup uses the value's exact runtime class. The unchecked cast is needed because the
     * map holds encoders of mixed value types.
     */
    @SuppressWarnings("unchecked")
    private static void encode(EncoderRegistry registry, Object value, Written into) throws Exception {
        ((Encoder<Object>) registry.encoders.get(value.getClass())).encode(value, into);
    }

    @Test
    public void theRegisteredEncodersAreFoundAndWriteTheirValues() throws Exception {
        EncoderRegistry registry = new EncoderRegistry();
        Written written = new Written();

        // 1500 ms after the epoch gives the expected "1970-01-01T00:00:01.500Z": UTC, with
        // milliseconds.
        encode(registry, new Date(1500), written);
        encode(registry, "text", written);
        encode(registry, Boolean.TRUE, written);

        assertEquals(List.of("1970-01-01T00:00:01.500Z", "text", true), written.values);
        // No value encoders are registered by default.
        assertEquals(0, registry.valueEncoders.size());
    }

    @Test
    public void datesEncodedOnSeveralThreadsAtOnceStayIntact() throws Exception {
        EncoderRegistry registry = new EncoderRegistry();
        List<Thread> threads = new ArrayList<>();
        List<String> wrong = Collections.synchronizedList(new ArrayList<>());
        for (int t = 0; t < 4; t++) {
            // Each thread steps by its own number of days plus 1234 ms. For t = 0 that is
            // 86,400,000 × 37 + 1234 = 3,196,801,234 ms, so the four threads format different
            // dates at the same time.
            long step = 86_400_000L * (37 + t) + 1234;
            threads.add(new Thread(() -> {
                // Each thread builds its own reference formatter because SimpleDateFormat is not
                // thread-safe to share.
                SimpleDateFormat expected = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                expected.setTimeZone(TimeZone.getTimeZone("UTC"));
                for (int i = 0; i < 3000; i++) {
                    Date date = new Date(step * i);
                    Written written = new Written();
                    try {
                        encode(registry, date, written);
                    } catch (Exception e) {
                        // A thrown exception counts as a wrong result, and that date is skipped.
                        wrong.add(e.toString());
                        continue;
                    }
                    if (!expected.format(date).equals(written.values.get(0))) {
                        wrong.add(String.valueOf(written.values.get(0)));
                    }
                }
            }));
        }
        for (Thread thread : threads) {
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Any mismatch would show that date state leaked between threads using the shared
        // registry.
        assertEquals(0, wrong.size());
    }

    @Test
    public void anUnknownTypeOrAWrongValueFails() {
        EncoderRegistry registry = new EncoderRegistry();

        // The fallback encoder handles types missing from the map by failing, and names the class
        // in its message.
        EncodingFailedException e = assertThrows(EncodingFailedException.class,
                () -> registry.fallbackEncoder.encode(new StringBuilder(), new Written()));
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
        // Giving the date encoder a String fails with a ClassCastException instead of encoding
        // anything.
        assertThrows(ClassCastException.class, () -> EncoderRegistry.DATE_ENCODER.encode("2020", new Written()));
    }
}
