/*
 * Redirects a click to the owning TvVendorFragment's legIntCheckbox through callOnClick, so the
 * checkbox reacts as if tapped itself; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final TvVendorFragment owner;

    @Override
    public final void onClick(View view) {
        TvVendorFragment tvVendorFragment = this.owner;
        Intrinsics.checkNotNullParameter(tvVendorFragment, "this$0");
        tvVendorFragment.getLegIntCheckbox().callOnClick();
    }

    public ClickHandler(TvVendorFragment tvVendorFragment) {
        this.owner = tvVendorFragment;
    }
}
