/*
 * Vendor row holder that adds lazily resolved title and arrow views and the IAB tag bitmaps to the
 * inherited switch handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import kotlin.Lazy;

/**
 * A vendor row of the phone vendors list: name (with the IAB tag), switch and arrow.
 */
public class VendorViewHolder extends VendorSwitchViewHolder implements BaseModelViewHolder.Recyclable {
    public final VendorsViewModel model;
    public final Lazy<TextView> titleView;
    public final Lazy<ImageView> arrowView;
    public final Bitmap iabTagBitmap;
    public final Bitmap iabTagMarginBitmap;

    public VendorViewHolder(View itemView, VendorsViewModel model, PhoneVendorsAdapter.VendorsListener listener, Bitmap iabTagBitmap, Bitmap iabTagMarginBitmap) {
        super(itemView, model, listener);
        this.model = model;
        this.iabTagBitmap = iabTagBitmap;
        this.iabTagMarginBitmap = iabTagMarginBitmap;
        // The lookup runs against this row's itemView, so the views come from the layout the
        // holder was built with.
        titleView = CollectionUtils.lazy(() -> itemView.findViewById(R.id.vendor_item_title));
        arrowView = CollectionUtils.lazy(() -> itemView.findViewById(R.id.vendor_item_arrow));
    }

    /**
     * The switch is looked up again on each call, unlike the title and arrow views.
     */
    public RMTristateSwitch getSwitchView() {
        return itemView.findViewById(R.id.vendor_item_switch);
    }

    /** A vendor without a choice shows no switch. */
    @Override
    public void recycle() {
        // Clearing boundVendor detaches the row from its old vendor. INVISIBLE, unlike GONE, keeps
        // the switch's space, so the row layout does not shift.
        boundVendor = null;
        getSwitchView().setVisibility(View.INVISIBLE);
    }
}
