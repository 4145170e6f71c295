/*
 * View model for the vendors screens: builds localized labels and the data-processing text, maps
 * consent and legitimate-interest toggles onto state values 2 and 0, and applies bulk consent
 * choices to a snapshot of the vendor list. Bulk setters and the all-enabled check skip vendors
 * that isEditable rejects; toggles call refreshState after updating state.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VendorsViewModel extends VendorDetailViewModel {
    public int selectedPosition;
    public int focusedPosition;
    public boolean focusRestored;

    /**
     * Null checks run after the superclass constructor and the field initializers below;
     * configManager is not checked here.
     */
    public VendorsViewModel(ConfigManager configManager, EventDispatcher eventDispatcher, ConsentData consentData, LanguagesHelper languagesHelper, LocaleContextHolder localeContextHolder) {
        super(configManager, eventDispatcher, consentData, languagesHelper, localeContextHolder);

        Intrinsics.checkNotNullParameter(eventDispatcher, "eventsRepository");
        Intrinsics.checkNotNullParameter(consentData, "vendorRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        Intrinsics.checkNotNullParameter(localeContextHolder, "resourcesHelper");
    }

    /**
     * Sorts the caller's list in place with PurposeComparator, so the list's order changes and an
     * unmodifiable list throws. Each entry then appends a newline, the name requested with
     * UPPER_CASE, two newlines, the description and a newline, so entries are separated by a blank
     * line and an empty list yields an empty string.
     */
    public final String buildDataProcessingText(List<? extends DataProcessing> list) {
        StringBuilder sb = new StringBuilder();
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        Collections.sort(list, new PurposeComparator(languagesHelper));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DataProcessing dataProcessing = (DataProcessing) it.next();
            sb.append("\n");
            LanguagesHelper languagesHelper2 = this.languagesHelper;
            Intrinsics.checkNotNullExpressionValue(languagesHelper2, "languagesHelper");
            sb.append(LanguagesHelper.getResourceTextOrDefault(languagesHelper2, dataProcessing.getName(), TextTransform.UPPER_CASE, null, null, 12, null));
            sb.append("\n\n");
            LanguagesHelper languagesHelper3 = this.languagesHelper;
            Intrinsics.checkNotNullExpressionValue(languagesHelper3, "languagesHelper");
            sb.append(LanguagesHelper.getResourceTextOrDefault(languagesHelper3, dataProcessing.getDescription(), null, null, null, 14, null));
            sb.append("\n");
        }
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
        return text;
    }

    /**
     * Each of these getters returns the localized text for one fixed key through
     * LanguagesHelper.getText.
     */
    public final String getConsentOffText() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        return LanguagesHelper.getText(languagesHelper, "consent_off", null, null, 6, null);
    }

    public final String getIabTransparencyButtonTitle() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        return LanguagesHelper.getText(languagesHelper, "vendor_iab_transparency_button_title", null, null, 6, null);
    }

    public final String getLegitimateInterestOffText() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        return LanguagesHelper.getText(languagesHelper, "object_to_legitimate_interest_status_off", null, null, 6, null);
    }

    public final String getLegitimateInterestOnText() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        return LanguagesHelper.getText(languagesHelper, "object_to_legitimate_interest_status_on", null, null, 6, null);
    }

    public final String getPurposesOffText() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        return LanguagesHelper.getText(languagesHelper, "purposes_off", null, null, 6, null);
    }

    public final String getPurposesOnText() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        return LanguagesHelper.getText(languagesHelper, "purposes_on", null, null, 6, null);
    }

    public final String getPartnersTitle() {
        LanguagesHelper languagesHelper = this.languagesHelper;
        Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");
        // Unlike the getters above, passes the partners-title texts from the cached preferences
        // content along with the key our_partners_title to getTranslation.
        return LanguagesHelper.getTranslation(languagesHelper, this.configurationRepository.configCache.getPreferences().getContent().getPartnersTitleTexts(), "our_partners_title", null, 4, null);
    }

    /**
     * Enabled stores 2 and disabled stores 0 in consentState, and refreshState runs after the
     * value is set.
     */
    public final void onConsentToggled(boolean enabled) {
        if (enabled) {
            consentState.setValue(2);
        } else {
            consentState.setValue(0);
        }
        refreshState();
    }

    /**
     * Mapping is the reverse of onConsentToggled: enabled stores 0 and disabled stores 2.
     */
    public final void onLegitimateInterestToggled(boolean enabled) {
        if (enabled) {
            legitimateInterestState.setValue(0);
        } else {
            legitimateInterestState.setValue(2);
        }
        refreshState();
    }

    // The TV vendors list: the vendor whose detail is shown (the row last clicked), and the rows
    // a detail screen changed.
    public final MutableLiveData<Vendor> vendorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Vendor> vendorConsentUpdates = new MutableLiveData<>();
    public final MutableLiveData<Vendor> vendorLegIntUpdates = new MutableLiveData<>();
    /**
     * Copied from vendors while this object is constructed, after the superclass constructor;
     * later changes to vendors do not reach this list.
     */
    public final List<Vendor> allRequiredVendors = new ArrayList<>(vendors);
    public int currentPosition;

    public void setVendorStatus(Vendor vendor, int state) {
        updateVendorStatus(vendor, state);
    }

    /**
     * For each editable vendor, removes it from both sets before adding, so it never sits in both:
     * state 2 adds it to enabledVendors, 0 to disabledVendors, and any other value such as 1
     * leaves it in neither. Non-editable vendors keep their sets untouched, and no refreshState
     * call follows.
     */
    public void setAllVendorsConsentStatus(int state) {
        UserChoicesInfoProvider choices = choices();
        for (Vendor vendor : allRequiredVendors) {
            if (isEditable(vendor)) {
                choices.enabledVendors.remove(vendor);
                choices.disabledVendors.remove(vendor);
                if (state == 2) {
                    choices.enabledVendors.add(vendor);
                } else if (state == 0) {
                    choices.disabledVendors.add(vendor);
                }
            }
        }
    }

    /**
     * Same rules as setAllVendorsConsentStatus, applied to the legitimate-interest sets.
     */
    public void setAllVendorsLegitimateInterestStatus(int state) {
        UserChoicesInfoProvider choices = choices();
        for (Vendor vendor : allRequiredVendors) {
            if (isEditable(vendor)) {
                choices.enabledLegIntVendors.remove(vendor);
                choices.disabledLegIntVendors.remove(vendor);
                if (state == 2) {
                    choices.enabledLegIntVendors.add(vendor);
                } else if (state == 0) {
                    choices.disabledLegIntVendors.add(vendor);
                }
            }
        }
    }

    /**
     * True when every editable vendor is in enabledVendors; an empty list or one with only
     * non-editable vendors also gives true. choices() is fetched again for each vendor checked.
     */
    public boolean areAllVendorsEnabled() {
        for (Vendor vendor : allRequiredVendors) {
            if (isEditable(vendor) && !choices().enabledVendors.contains(vendor)) {
                return false;
            }
        }
        return true;
    }
}
