/*
 * TV vendor list holder that passes the view and focus callback to TvVendorViewHolder and keeps
 * the item view as rootView.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VendorRootViewHolder extends TvVendorViewHolder {
    public final View rootView;

    public VendorRootViewHolder(View view, FocusCallback focusCallback) {
        super(view, focusCallback);
        Intrinsics.checkNotNullParameter(view, "rootView");
        Intrinsics.checkNotNullParameter(focusCallback, "focusListener");
        this.rootView = view;
    }
}
