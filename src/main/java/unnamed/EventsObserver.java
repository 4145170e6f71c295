/*
 * Opens the vendor detail screen inside the vendors sheet when the view model emits a vendor,
 * unless a detail screen is already shown.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

/**
 * Opens the detail of the vendor asked for, inside the vendors sheet.
 */
public final class EventsObserver implements Observer<Vendor> {
    public static final String DETAIL_TAG = "io.didomi.dialog.VENDOR_DETAIL";
    public final VendorsBottomSheetFragment owner;

    public EventsObserver(VendorsBottomSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Vendor vendor) {
        FragmentManager fragmentManager = owner.getChildFragmentManager();
        // A null value is ignored, and a detail already attached under DETAIL_TAG blocks a second
        // one.
        if (vendor != null && fragmentManager.findFragmentByTag(DETAIL_TAG) == null) {
            // Clearing the live data means a later re-observe does not reopen the same vendor. The
            // null this emits is skipped by the check above.
            owner.viewModel.eventsLiveData.setValue(null);
            // commitAllowingStateLoss lets the detail open even after the sheet's state was saved.
            fragmentManager.beginTransaction().add(new VendorDetailFragment(), DETAIL_TAG).commitAllowingStateLoss();
        }
    }
}
