package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

/**
 * {@link ExtractorsFactory} that provides a single {@link Mp3Extractor}.
 */
public final class Mp3ExtractorsFactory implements ExtractorsFactory {
    /** An instance that is suitable for use as a shared instance across all usages. */
    public static final Mp3ExtractorsFactory instance = new Mp3ExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        // Returns a new extractor on every call, so extractor instances are never shared between
        // streams.
        return new Extractor[]{new Mp3Extractor()};
    }
}
