/*
 * Only calls dismiss on the owning sheet, so nothing is saved or sent to any model here.
 */
package unnamed;

import android.view.View;

/**
 * Closes the vendors sheet without storing.
 */
public final class CloseButtonClickListener implements View.OnClickListener {
    public final VendorsBottomSheetFragment owner;

    public CloseButtonClickListener(VendorsBottomSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
