package unnamed;

import android.view.View;

/**
 * A tap on a vendor row asks for the vendor's detail.
 */
public final class VendorClickListener implements View.OnClickListener {
    public final VendorViewHolder holder;
    public final Vendor vendor;

    public VendorClickListener(VendorViewHolder holder, Vendor vendor) {
        this.holder = holder;
        this.vendor = vendor;
    }

    @Override
    public void onClick(View view) {
        holder.model.selectVendor(vendor);
    }
}
