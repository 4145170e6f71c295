/*
 * Applies a status value from an observed LiveData to the vendor currently selected in the bottom
 * sheet's view model, then refreshes only that vendor's row. Nothing happens while the model is
 * updating, when no vendor is selected, when the vendor is not editable, or when the value is
 * null. A model that was never set throws an uninitialized-property exception at the point where
 * it is read.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedVendorStateObserver implements Observer {
    public final VendorsBottomSheetFragment owner;

    public SelectedVendorStateObserver(VendorsBottomSheetFragment vendorsBottomSheetFragment) {
        this.owner = vendorsBottomSheetFragment;
    }

    @Override
    public final void onChanged(Object statusValue) {
        VendorsBottomSheetFragment vendorsBottomSheetFragment = this.owner;
        // The observed value is the new status for the selected vendor. A null value changes
        // nothing.
        Integer status = (Integer) statusValue;
        Intrinsics.checkNotNullParameter(vendorsBottomSheetFragment, "this$0");
        VendorDetailViewModel vendorDetailViewModel = vendorsBottomSheetFragment.viewModel;
        PhoneVendorsAdapter vendorsAdapter = null;
        if (vendorDetailViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        } else if (!vendorDetailViewModel.isUpdating) {
            Vendor selectedVendor = vendorDetailViewModel.selectedVendor.getValue();
            if (selectedVendor != null) {
                VendorDetailViewModel vendorDetailViewModel2 = vendorsBottomSheetFragment.viewModel;
                if (vendorDetailViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                } else if (vendorDetailViewModel2.isEditable(selectedVendor) && status != null) {
                    // For example, a value of 1 for an editable selected vendor calls
                    // updateVendorStatus(vendor, 1) and then notifyVendorChanged(vendor) on the
                    // phone adapter.
                    int intValue = status.intValue();
                    VendorDetailViewModel vendorDetailViewModel3 = vendorsBottomSheetFragment.viewModel;
                    if (vendorDetailViewModel3 != null) {
                        // The model is read again from the fragment before this call, and each
                        // read has its own uninitialized check.
                        vendorDetailViewModel3.updateVendorStatus(selectedVendor, intValue);
                        // After the model changes, only this vendor's row is refreshed. This
                        // happens only when the list exists and its adapter is a PhoneVendorsAdapter.
                        RecyclerView recyclerView = vendorsBottomSheetFragment.vendorsRecyclerView;
                        RecyclerView.Adapter adapter;
                        if (recyclerView == null) {
                            adapter = null;
                        } else {
                            adapter = recyclerView.getAdapter();
                        }
                        // A missing list or an adapter of any other type leaves vendorsAdapter
                        // null, so the status is still saved but no row is redrawn.
                        if (adapter instanceof PhoneVendorsAdapter) {
                            vendorsAdapter = (PhoneVendorsAdapter) adapter;
                        }
                        if (vendorsAdapter != null) {
                            vendorsAdapter.notifyVendorChanged(selectedVendor);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                }
            }
        }
    }
}
