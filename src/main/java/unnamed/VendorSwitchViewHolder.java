package unnamed;

import android.view.View;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

/**
 * A vendors-list row with a three-state switch: the state of one vendor, or of all vendors when
 * bound to none. Changing the switch updates the model.
 */
public class VendorSwitchViewHolder extends BaseModelViewHolder {
    public final VendorsViewModel model;
    public RMTristateSwitch boundSwitch;
    public Vendor boundVendor;
    public boolean binding;

    public VendorSwitchViewHolder(View itemView, VendorsViewModel model, PhoneVendorsAdapter.VendorsListener listener) {
        super(itemView, model, listener);
        this.model = model;
    }

    public void bindSwitch(RMTristateSwitch switchView, Vendor vendor) {
        if (boundSwitch != switchView) {
            boundSwitch = switchView;
            switchView.addSwitchObserver(this::onSwitchChanged);
        }
        boundVendor = vendor;
        binding = true;
        switchView.setState(model.getVendorState(vendor));
        binding = false;
        switchView.setVisibility(View.VISIBLE);
    }

    public void onSwitchChanged(RMTristateSwitch switchView, int state) {
        if (binding || model.isUpdating) {
            return;
        }
        if (boundVendor == null) {
            model.updateAllVendorsStatus(state);
            if (getBindingAdapter() != null) {
                getBindingAdapter().notifyDataSetChanged();
            }
        } else {
            model.updateVendorStatus(boundVendor, state);
            if (getBindingAdapter() instanceof PhoneVendorsAdapter) {
                ((PhoneVendorsAdapter) getBindingAdapter()).notifyVendorChanged(boundVendor);
            }
        }
    }

    /**
     * A tap on the row is a tap on its switch.
     */
    public static void performSwitchClick(VendorSwitchViewHolder holder, int unused, int mask, Object marker) {
        if (holder.boundSwitch != null) {
            holder.boundSwitch.callOnClick();
        }
    }
}
