/*
 * ExtractorsFactory that offers only an MP4 extractor, so media is parsed solely as MP4.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

public final class Mp4ExtractorsFactory implements ExtractorsFactory {
    public static final Mp4ExtractorsFactory instance = new Mp4ExtractorsFactory();

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // A fresh extractor on every call, since extractors keep per-stream parsing state.
        return new Extractor[]{new Mp4Extractor()};
    }
}
