/*
 * Supplies a fresh TsExtractor, as the only element of a new array, on each call to
 * createExtractors, so extractors are never shared between callers.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

/** Creates a {@link TsExtractor}. */
public final class TsExtractorFactory implements ExtractorsFactory {

  public static final TsExtractorFactory INSTANCE = new TsExtractorFactory();

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[] {new TsExtractor()};
  }
}
