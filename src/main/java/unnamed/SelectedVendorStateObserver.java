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
    public final void onChanged(Object obj) {
        VendorsBottomSheetFragment vendorsBottomSheetFragment = this.owner;
        // The observed value is the new status for the selected vendor. A null value changes
        // nothing.
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(vendorsBottomSheetFragment, "this$0");
        VendorDetailViewModel vendorDetailViewModel = vendorsBottomSheetFragment.viewModel;
        PhoneVendorsAdapter vendorsAdapter = null;
        if (vendorDetailViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        } else if (!vendorDetailViewModel.isUpdating) {
            Vendor value = vendorDetailViewModel.selectedVendor.getValue();
            if (value != null) {
                VendorDetailViewModel vendorDetailViewModel2 = vendorsBottomSheetFragment.viewModel;
                if (vendorDetailViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                } else if (vendorDetailViewModel2.isEditable(value) && num != null) {
                    int intValue = num.intValue();
                    VendorDetailViewModel vendorDetailViewModel3 = vendorsBottomSheetFragment.viewModel;
                    if (vendorDetailViewModel3 != null) {
                        vendorDetailViewModel3.updateVendorStatus(value, intValue);
                        // After the model changes, only this vendor's row is refreshed. This
                        // happens only when the list exists and its adapter is a PhoneVendorsAdapter.
                        RecyclerView recyclerView = vendorsBottomSheetFragment.vendorsRecyclerView;
                        RecyclerView.Adapter adapter;
                        if (recyclerView == null) {
                            adapter = null;
                        } else {
                            adapter = recyclerView.getAdapter();
                        }
                        if (adapter instanceof PhoneVendorsAdapter) {
                            vendorsAdapter = (PhoneVendorsAdapter) adapter;
                        }
                        if (vendorsAdapter != null) {
                            vendorsAdapter.notifyVendorChanged(value);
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
