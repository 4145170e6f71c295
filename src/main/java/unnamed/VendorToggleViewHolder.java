package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/** A checkbox and the text telling its state. */
public final class VendorToggleViewHolder {
    public final CheckBox checkBox;
    public final TextView stateText;

    public VendorToggleViewHolder(CheckBox checkBox, TextView stateText) {
        this.checkBox = checkBox;
        this.stateText = stateText;
    }
}
