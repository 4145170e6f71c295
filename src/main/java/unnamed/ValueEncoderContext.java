package unnamed;

import java.io.IOException;

/** Where an object encoder writes its single value. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
