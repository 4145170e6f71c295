/*
 * Binds the list row that toggles every vendor at once. The title and switch views are found
 * lazily through the two providers on the first getValue call, and bind then fills the title, sets
 * the click handler and binds the switch.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import kotlin.Lazy;

public final class AllVendorsViewHolder extends VendorSwitchViewHolder {

    public final Lazy titleView = CollectionUtils.lazy(new TitleViewProvider(itemView));
    public final Lazy switchView = CollectionUtils.lazy(new SwitchViewProvider(itemView));

    public AllVendorsViewHolder(@NonNull View itemView, @NonNull VendorsViewModel model, @NonNull PhoneVendorsAdapter.VendorsListener listener) {
        super(itemView, model, listener);
    }

    public final void bind() {
        final TextView titleView = (TextView) this.titleView.getValue();
        // With 12 entries in model.vendors, this shows the translated "all_partners" text followed
        // by " (12)".
        titleView.setText(model.languagesHelper.getText("all_partners") + " (" + model.vendors.size() + ")");
        itemView.setOnClickListener(new OwnerClickListener(this));

        bindSwitch((RMTristateSwitch) this.switchView.getValue(), null);
        ((RMTristateSwitch) this.switchView.getValue()).setEnabled(true);
        itemView.setEnabled(true);
    }
}
