/*
 * Encodes a Boolean by unboxing it into a ValueEncoderContext. Any other context fails the cast,
 * and a null value fails the unboxing.
 */
package unnamed;

import java.io.IOException;

public final class BooleanEncoder implements ObjectEncoder<Boolean> {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(Boolean value, Object context) throws IOException {
        ((ValueEncoderContext) context).add(value.booleanValue());
    }
}
