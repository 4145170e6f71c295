package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Restyles a vendor row as it gains or loses focus during TV navigation.
 */
public final class VendorFocusChangeListener implements View.OnFocusChangeListener {
    public final TvVendorViewHolder vendorHolder;
    public final View rootView;

    public VendorFocusChangeListener(TvVendorViewHolder viewHolder, View view) {
        vendorHolder = viewHolder;
        rootView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TvVendorViewHolder vendorHolder = this.vendorHolder;
        View rootView = this.rootView;
        Intrinsics.checkNotNullParameter(vendorHolder, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$rootView");
        // On focus, the row reports its adapter position, recolors its title and icon, and shows
        // the indicator.
        if (hasFocus) {
            vendorHolder.focusListener.onItemFocused(rootView, vendorHolder.getAdapterPosition());
            vendorHolder.titleView.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.didomi_tv_background_a));
            UiHelpers.applyTint(rootView, R.color.didomi_tv_background_a, vendorHolder.iconView);
            vendorHolder.focusIndicator.setVisibility(View.VISIBLE);
        } else {
            vendorHolder.titleView.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.didomi_tv_button_text));
            UiHelpers.applyTint(rootView, R.color.didomi_tv_button_text, vendorHolder.iconView);
            // INVISIBLE keeps the indicator's layout space so the row does not shift when focus
            // moves.
            vendorHolder.focusIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
