/*
 * Receives buffering progress as a percentage, annotated to range from 0 to 100.
 */
package unnamed;

import androidx.annotation.IntRange;

public interface ProgressListener {
    void onBufferProgress(@IntRange(from = 0L, to = 100L) int progress);
}
