/*
 * Holds the views of one TV vendor row, looked up once in the constructor and kept in final
 * fields. Focus changes on the row go to a VendorFocusChangeListener that gets this holder and the
 * row view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMSwitch;

/**
 * A vendor row of the TV vendors list: name, switch, detail icon and focus indicator.
 */
public class TvVendorViewHolder extends RecyclerView.ViewHolder {
    public final FocusCallback focusListener;
    public final TextView titleView;
    public final ImageView iconView;
    public final View focusIndicator;
    public final RMSwitch switchView;

    public TvVendorViewHolder(View rootView, FocusCallback focusListener) {
        super(rootView);
        this.focusListener = focusListener;
        titleView = rootView.findViewById(R.id.vendor_item_title);
        iconView = rootView.findViewById(R.id.vendor_item_detail);
        focusIndicator = rootView.findViewById(R.id.vendor_item_focus_indicator);
        switchView = rootView.findViewById(R.id.vendor_item_switch);
        // A zero duration makes the switch change state without animating.
        switchView.setAnimationDuration(0);
        rootView.setOnFocusChangeListener(new VendorFocusChangeListener(this, rootView));
    }
}
