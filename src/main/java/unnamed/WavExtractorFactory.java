/*
 * Supplies the WAV extractor to ExoPlayer. Each createExtractors call returns a new one-element
 * array holding a fresh WavExtractor, so no extractor is shared between calls.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class WavExtractorFactory implements ExtractorsFactory {

    public final static WavExtractorFactory instance = new WavExtractorFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new WavExtractor()};
    }
}
