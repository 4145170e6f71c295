package unnamed;

import android.view.View;

/**
 * The partners link opens the preferences at the vendors.
 */
public final class VendorsLinkClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public VendorsLinkClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onShowVendors();
    }
}
