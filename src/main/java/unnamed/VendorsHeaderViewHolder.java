/*
 * Header row holder for the vendors list that exposes its title, its text and an info button as
 * lazily resolved views. It sets no text or listeners itself; it only resolves the views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.Lazy;

/**
 * The header row of the phone vendors list: title, text and an info button.
 */
public class VendorsHeaderViewHolder extends BaseModelViewHolder {
    public final VendorsViewModel model;
    public final Lazy<TextView> titleView;
    public final Lazy<TextView> vendorsTextView;
    public final Lazy<ImageButton> userInfoButton;

    public VendorsHeaderViewHolder(View itemView, VendorsViewModel model, PhoneVendorsAdapter.VendorsListener listener) {
        super(itemView, model, listener);
        this.model = model;
        // The views are found on this row's itemView, so a layout without one of these ids gives
        // null when that view is read.
        titleView = CollectionUtils.lazy(() -> itemView.findViewById(R.id.vendors_header_title));
        vendorsTextView = CollectionUtils.lazy(() -> itemView.findViewById(R.id.vendors_header_text));
        userInfoButton = CollectionUtils.lazy(() -> itemView.findViewById(R.id.vendors_header_info));
    }
}
