/*
 * Binds a vendor's legitimate-interest row on a TV. The checkbox starts checked if the vendor is
 * in disabledLegIntVendors, and clicks go to a CheckBoxClickListener that holds the model. Each
 * non-null legitimateInterestState value moves the vendor between the two leg-int sets and reports
 * it through vendorLegIntUpdates.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A vendor's legitimate interest on a TV: the checkbox that objects to it and the purposes it
 * claims it for.
 */
public final class TvVendorLegIntFragment extends TvVendorFragment {
    @Override
    public DataProcessingType getVendorData() {
        return DataProcessingType.LEGITIMATE_INTEREST;
    }

    @Override
    public void bindConsentStatus() {
        Vendor vendor = model.vendorLiveData.getValue();
        getConsentTitleTextView().setText(model.languagesHelper.getText("object_to_legitimate_interest"));
        // Only membership in disabledLegIntVendors sets the starting state, so a vendor that is in
        // neither set starts unchecked.
        getLegIntCheckbox().setChecked(model.choices().disabledLegIntVendors.contains(vendor));
        getConsentStatusTextView().setText(getLegIntCheckbox().isChecked() ? model.getLegitimateInterestOnText() : model.getLegitimateInterestOffText());
        getLegIntCheckbox().setOnClickListener(new CheckBoxClickListener(new VendorToggleViewHolder(getLegIntCheckbox(), getConsentStatusTextView()), model));
        // The checkbox's state (0 = objected) is the vendor's legitimate interest, from now on
        model.legitimateInterestState.setValue(null);
        // LiveData gives a newly registered observer its latest value. Because the value was reset
        // to null just above and nulls are skipped here, a state left over from an earlier binding
        // is not applied to this vendor.
        model.legitimateInterestState.observe(this, state -> {
            if (state != null) {
                model.choices().enabledLegIntVendors.remove(vendor);
                model.choices().disabledLegIntVendors.remove(vendor);
                (state == 0 ? model.choices().disabledLegIntVendors : model.choices().enabledLegIntVendors).add(vendor);
                model.vendorLegIntUpdates.setValue(vendor);
            }
        });
    }

    @Override
    public void bindPurposes() {
        getDescriptionTextView().setText(model.getLegitimateInterestDataProcessingTitle());
        getPurposesTextView().setText(model.buildDataProcessingText(new ArrayList<>(model.getLegitimateInterestPurposes(model.vendorLiveData.getValue()))));
    }

    @Override
    public void setupViews() {
        getConsentSwitchView().setVisibility(View.GONE);
        getConsentContainer().setOnClickListener(new ClickHandler(this));
    }
}
