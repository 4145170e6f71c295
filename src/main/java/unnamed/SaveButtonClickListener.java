package unnamed;

import android.view.View;

/**
 * Stores the vendor choices and closes the vendors sheet.
 */
public final class SaveButtonClickListener implements View.OnClickListener {
    public final VendorsBottomSheetFragment owner;

    public SaveButtonClickListener(VendorsBottomSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.viewModel.saveVendorChoices();
        owner.dismiss();
    }
}
