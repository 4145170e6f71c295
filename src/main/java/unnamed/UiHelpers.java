/*
 * View helpers shared by the TV screens.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** View helpers of the TV screens. */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static void applyTint(View view, int colorRes, ImageView imageView) {
        // The view only supplies the context used to resolve the colour resource.
        imageView.setColorFilter(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
