/*
 * Shared factory that gives each call a new one-element array holding a fresh OggExtractor, so
 * extractor state is never shared between calls.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

public final class OggExtractorsFactory implements ExtractorsFactory {

    public static final OggExtractorsFactory INSTANCE = new OggExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new OggExtractor()};
    }
}
