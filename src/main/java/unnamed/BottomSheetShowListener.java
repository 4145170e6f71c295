/*
 * A stateless show listener shared as one instance, so it can be set on any number of dialogs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens the notice sheet fully expanded once it shows.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    @Override
    public void onShow(DialogInterface dialog) {
        // design_bottom_sheet is the Material sheet container, and a dialog without it is left as
        // it is.
        View sheet = ((android.app.Dialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
