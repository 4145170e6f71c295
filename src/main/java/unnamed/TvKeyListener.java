/*
 * Key handler for the TV preferences dialog. A right press on the D-pad ends the consent model's
 * key-navigation mode and asks the purposes dialog fragment, if one is found by its tag, to scroll
 * to its purpose. Every other key returns false and is left to other handlers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.didomi.sdk.TVPreferencesDialogActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TvKeyListener implements View.OnKeyListener {
    public final TVPreferencesDialogActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        TVPreferencesDialogActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            activity.getConsentViewModel().keyNavigationStarted = false;
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.PURPOSES");
            PurposesDialogFragment purposesFragment;
            // The instanceof test also covers a null lookup, so a missing fragment simply skips
            // the scroll.
            if (f instanceof PurposesDialogFragment) {
                purposesFragment = (PurposesDialogFragment) f;
            } else {
                purposesFragment = null;
            }
            if (purposesFragment != null) {
                purposesFragment.scrollToPurpose();
            }
            // Returns true even when no fragment was found, so the right press is consumed either
            // way.
            return true;
        }
        return false;
    }

    public TvKeyListener(TVPreferencesDialogActivity activity) {
        this.activity = activity;
    }
}
