/*
 * Abstract RecyclerView holder base that keeps the vendor detail view model and the vendors list
 * listener for subclasses; the item view, model and listener are all checked non-null at
 * construction.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseModelViewHolder extends RecyclerView.ViewHolder {
    public final PhoneVendorsAdapter.VendorsListener listener;
    public final VendorDetailViewModel model;

    /**
     * Nested contract for holders that can release state through recycle(); this base class does
     * not implement it.
     */
    public interface Recyclable {
        void recycle();
    }

    public BaseModelViewHolder(View view, VendorDetailViewModel vendorDetailViewModel, PhoneVendorsAdapter.VendorsListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(vendorDetailViewModel, "model");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.model = vendorDetailViewModel;
        this.listener = listener;
    }
}
