package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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

    @SuppressWarnings("unchecked")
    private static void encode(EncoderRegistry registry, Object value, Written into) throws Exception {
        ((Encoder<Object>) registry.encoders.get(value.getClass())).encode(value, into);
    }

    @Test
    public void theRegisteredEncodersAreFoundAndWriteTheirValues() throws Exception {
        EncoderRegistry registry = new EncoderRegistry();
        Written written = new Written();

        encode(registry, new Date(1500), written);
        encode(registry, "text", written);
        encode(registry, Boolean.TRUE, written);

        assertEquals(List.of("1970-01-01T00:00:01.500Z", "text", true), written.values);
        assertEquals(0, registry.valueEncoders.size());
    }

    @Test
    public void anUnknownTypeOrAWrongValueFails() {
        EncoderRegistry registry = new EncoderRegistry();

        EncodingFailedException e = assertThrows(EncodingFailedException.class,
                () -> registry.fallbackEncoder.encode(new StringBuilder(), new Written()));
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
        assertThrows(ClassCastException.class, () -> EncoderRegistry.DATE_ENCODER.encode("2020", new Written()));
    }
}
