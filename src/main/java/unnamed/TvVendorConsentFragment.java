/*
 * Binds a vendor's consent row on a TV to the model's unsaved choices. The switch starts checked
 * if the vendor is in enabledVendors, and each toggle moves the vendor between the enabled and
 * disabled sets and reports it through vendorConsentUpdates.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A vendor's consent on a TV: its switch and the purposes it asks consent for. */
public final class TvVendorConsentFragment extends TvVendorFragment {
    @Override
    public DataProcessingType getVendorData() {
        return DataProcessingType.CONSENT;
    }

    @Override
    public void bindConsentStatus() {
        Vendor vendor = model.vendorLiveData.getValue();
        getConsentTitleTextView().setText(model.getConsentDataProcessingTitle());
        // Only membership in enabledVendors sets the starting state, so a vendor that is in
        // neither set starts unchecked.
        getConsentSwitchView().setChecked(model.choices().enabledVendors.contains(vendor));
        showStatus(getConsentSwitchView().isChecked());
        getConsentSwitchView().addSwitchObserver((sw, checked) -> {
            // Removing from both sets before adding to one leaves the vendor in exactly one of
            // them after every toggle.
            model.choices().enabledVendors.remove(vendor);
            model.choices().disabledVendors.remove(vendor);
            (checked ? model.choices().enabledVendors : model.choices().disabledVendors).add(vendor);
            showStatus(checked);
            model.vendorConsentUpdates.setValue(vendor);
        });
    }

    void showStatus(boolean checked) {
        getConsentStatusTextView().setText(checked ? model.getPurposesOnText() : model.getPurposesOffText());
    }

    @Override
    public void bindPurposes() {
        getDescriptionTextView().setText(model.getConsentDataProcessingTitle());
        getPurposesTextView().setText(model.buildDataProcessingText(new ArrayList<>(model.getConsentPurposes(model.vendorLiveData.getValue()))));
    }

    @Override
    public void setupViews() {
        getLegIntCheckbox().setVisibility(View.GONE);
        // A click anywhere on the container is passed to the switch, so it toggles as if the
        // switch itself were pressed.
        getConsentContainer().setOnClickListener(v -> getConsentSwitchView().callOnClick());
    }
}
