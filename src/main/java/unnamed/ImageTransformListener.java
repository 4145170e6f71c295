/*
 * Callback reporting a transform of an ImageView with two float coordinates.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageTransformListener {
    void onImageTransform(ImageView imageView, float x, float y);
}
