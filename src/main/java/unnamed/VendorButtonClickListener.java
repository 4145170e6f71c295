/*
 * Click handler that forwards a click on whatever view it is set on to the owning
 * PurposesFragment's showVendorsDialog.
 */
package unnamed;

import android.view.View;

/**
 * Opens the vendors list over the preferences.
 */
public final class VendorButtonClickListener implements View.OnClickListener {
    public final PurposesFragment owner;

    public VendorButtonClickListener(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showVendorsDialog();
    }
}
