/*
 * Single-method callback that receives an ExoPlayer Metadata object.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataCallback {
    void onMetadata(Metadata metadata);
}
