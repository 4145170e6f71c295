package unnamed;

import java.io.IOException;

/** Writes a value into the encoding context it is given. */
public interface Encoder<T> {
    void encode(T value, Object context) throws IOException;
}
