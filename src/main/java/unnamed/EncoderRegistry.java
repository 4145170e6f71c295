/*
 * Keeps encoders by the class they handle, with a fallback for unregistered classes and a flag for
 * null values; the constructor registers object encoders for String, Boolean and Date, the last
 * writing dates as UTC text.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EncoderRegistry implements EncoderConfig<EncoderRegistry> {
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final Map<Class<?>, Encoder<?>> valueEncoders;
    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public Encoder<Object> fallbackEncoder;
    public boolean ignoreNullValues;

    public EncoderRegistry() {
        this.valueEncoders = new HashMap<>();
        this.encoders = new HashMap<>();
        this.fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;
        this.ignoreNullValues = false;
        // Each put into encoders is paired with a remove from valueEncoders, so a class is
        // registered in only one of the two maps.
        this.encoders.put(String.class, StringEncoder.INSTANCE);
        this.valueEncoders.remove(String.class);
        this.encoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        this.valueEncoders.remove(Boolean.class);
        this.encoders.put(Date.class, DATE_ENCODER);
        this.valueEncoders.remove(Date.class);
    }

    public static final class DateEncoder implements ObjectEncoder {
        public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // UTC makes the literal Z in the pattern true.
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        private DateEncoder() {
        }

        @Override
        public void encode(@NonNull Object value, @NonNull Object context) throws IOException {
            // The value must be a Date and the context a ValueEncoderContext, or the casts throw
            // ClassCastException.
            Date date = (Date) value;
            // The formatter is shared and not thread-safe, so one thread formats at a time.
            synchronized (DATE_FORMAT) {
                ((ValueEncoderContext) context).add(DATE_FORMAT.format(date));
            }
        }
    }
}
