/*
 * Encodes a string by casting the context to ValueEncoderContext and adding the value to it.
 * INSTANCE is one shared encoder with no state.
 */
package unnamed;

import java.io.IOException;

public final class StringEncoder implements ObjectEncoder<String> {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(String value, Object context) throws IOException {
        ((ValueEncoderContext) context).add(value);
    }
}
