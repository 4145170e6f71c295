/*
 * Click listener that opens the vendor additional-info view of its TvVendorFragment, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VendorsClickListener implements View.OnClickListener {
    public final TvVendorFragment fragment;

    public VendorsClickListener(TvVendorFragment tvVendorFragment) {
        this.fragment = tvVendorFragment;
    }

    @Override
    public final void onClick(View view) {
        TvVendorFragment tvVendorFragment = this.fragment;
        // Throws if the fragment reference is null, before any call is made on it.
        Intrinsics.checkNotNullParameter(tvVendorFragment, "this$0");
        tvVendorFragment.showVendorAdditionalInfo();
    }
}
