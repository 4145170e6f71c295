/*
 * ID3 frame predicate that rejects every frame whatever its version or id; one shared instance
 * serves all callers.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public final class NoFramesPredicate implements Id3Decoder.FramePredicate {
    public static final NoFramesPredicate INSTANCE = new NoFramesPredicate();

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
