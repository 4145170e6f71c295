/*
 * Shared stateless focus listener that makes a view non-focusable and disabled once it loses
 * focus; gaining focus changes nothing.
 */
package unnamed;

import android.view.View;

public final class DisableUnfocusedListener implements View.OnFocusChangeListener {
    public static final DisableUnfocusedListener instance = new DisableUnfocusedListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            view.setFocusable(false);
            view.setEnabled(false);
        }
    }
}
