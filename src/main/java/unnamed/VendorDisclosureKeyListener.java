/*
 * Key listener on a TV disclosure row. Releasing the right d-pad key selects that disclosure in
 * the view model. When a click listener is present, it also opens the disclosure detail fragment
 * through the enclosing SliderFragment. Any other key or action is returned unconsumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VendorDisclosureKeyListener implements View.OnKeyListener {
    public final DisclosureClickListener callback;
    public final DeviceStorageDisclosure disclosure;
    public final DeviceStorageDisclosuresViewModel model;

    public VendorDisclosureKeyListener(DeviceStorageDisclosuresViewModel model, DisclosureClickListener callback, DeviceStorageDisclosure disclosure) {
        this.model = model;
        this.callback = callback;
        this.disclosure = disclosure;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        DeviceStorageDisclosuresViewModel deviceStorageDisclosuresViewModel = this.model;
        DisclosureClickListener clickListener = this.callback;
        DeviceStorageDisclosure disclosure = this.disclosure;
        Intrinsics.checkNotNullParameter(deviceStorageDisclosuresViewModel, "$model");
        Intrinsics.checkNotNullParameter(disclosure, "$disclosure");
        // Only react when the right d-pad key is released.
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // A null list skips selection; a disclosure missing from the list gives indexOf -1, which
        // is passed to selectDisclosure as is.
        List<DeviceStorageDisclosure> disclosures = deviceStorageDisclosuresViewModel.getDisclosures();
        if (disclosures != null) {
            deviceStorageDisclosuresViewModel.selectDisclosure(disclosures.indexOf(disclosure));
        }
        // The key is consumed even with no listener.
        if (clickListener == null) {
            return true;
        }
        // The listener must be a SliderFragment.DisclosureHandler; its outer fragment shows the
        // detail under a fixed tag.
        SliderFragment sliderFragment = ((SliderFragment.DisclosureHandler) clickListener).outer;
        Objects.requireNonNull(sliderFragment);
        // Selection happens before the detail fragment is created, so the view model already holds
        // the selected index when the fragment is shown.
        sliderFragment.showFragment(new TvDisclosureDetailFragment(), "io.didomi.dialog.VENDOR_DISCLOSURES_DETAIL");
        return true;
    }
}
