package unnamed;

import android.view.View;

/**
 * Keeps the item view it was built with as rootView.
 */
public final class RootViewHolder2 extends TvVendorViewHolder {
    public final View rootView;

    public RootViewHolder2(View view, FocusCallback focusCallback) {
        super(view, focusCallback);
        cb0.e(view, "rootView");
        cb0.e(focusCallback, "focusListener");
        this.rootView = view;
    }
}
