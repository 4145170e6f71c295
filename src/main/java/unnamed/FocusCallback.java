package unnamed;

import android.view.View;

/** Told when a row of a TV list takes the focus. */
public interface FocusCallback {
    void onItemFocused(View view, int position);
}
