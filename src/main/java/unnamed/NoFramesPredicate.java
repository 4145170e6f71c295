package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

/**
 * Always returns false, so the decoder keeps no ID3 frames.
 */
public final class NoFramesPredicate implements Id3Decoder.FramePredicate {
    public static final NoFramesPredicate INSTANCE = new NoFramesPredicate();

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        Id3Decoder.FramePredicate predicate = Id3Decoder.NO_FRAMES_PREDICATE;
        return false;
    }
}
