/*
 * Switch observer that records a vendor's new consent state through the listener and then has the
 * vendors model refresh its state.
 */
package unnamed;

import io.didomi.sdk.switchlibrary.RMSwitch;

import kotlin.jvm.internal.Intrinsics;

public final class VendorSwitchListener implements RMSwitch.RMSwitchObserver {
    public final ConsentActionListener listener;
    public final Vendor vendor;
    public final VendorsViewModel model;

    public VendorSwitchListener(ConsentActionListener consentActionListener, Vendor vendor, VendorsViewModel vendorsViewModel) {
        this.listener = consentActionListener;
        this.vendor = vendor;
        this.model = vendorsViewModel;
    }

    @Override
    public final void onCheckStateChange(RMSwitch rmSwitch, boolean isChecked) {
        ConsentActionListener listener = this.listener;
        Vendor vendor = this.vendor;
        VendorDetailViewModel vendorViewModel = this.model;

        Intrinsics.checkNotNullParameter(vendor, "$vendor");
        Intrinsics.checkNotNullParameter(vendorViewModel, "$model");
        // With no listener the toggle is dropped and no refresh happens; a null vendor or model
        // throws before this point.
        if (listener != null) {
            listener.setVendorStatus(vendor, isChecked);
            vendorViewModel.refreshState();
        }
    }
}
