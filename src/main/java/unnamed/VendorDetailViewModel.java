/*
 * Holds the vendors list, sorted by name, and styling values read once from the cached theme. It
 * reads and writes each vendor's choice in the UserChoicesInfoProvider taken from the ConsentSdk
 * singleton. A row tap calls selectVendor, which fills the selected-vendor LiveData fields with
 * that vendor's current states. Switch changes call updateVendorStatus for one vendor or
 * updateAllVendorsStatus for all of them. saveVendorChoices persists everything through another
 * view model. The remaining getters supply translated texts and the purpose lists for a vendor's
 * detail.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the selected vendor's consent (2 on, 0 off) and legitimate-interest objection (0 no
 * objection, 2 objection), and the phone vendors list: the vendors, the user's choice for each
 * (kept in the shared UserChoicesInfoProvider) and the texts of the list and of a vendor's detail.
 */
public class VendorDetailViewModel extends ViewModel {
    public final ConfigManager configurationRepository;
    public final EventDispatcher eventsRepository;
    public final ConsentData vendorRepository;
    public final LanguagesHelper languagesHelper;
    public final LocaleContextHolder resourcesHelper;
    public final MutableLiveData<Integer> consentState = new MutableLiveData<>();
    public final MutableLiveData<Integer> legitimateInterestState = new MutableLiveData<>();

    /** The state the detail's consent switch sets for the selected vendor. */
    public final MutableLiveData<Integer> vendorsLiveData = new MutableLiveData<>();
    /** A vendor whose detail is asked for. */
    public final MutableLiveData<Vendor> eventsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Vendor> selectedVendor = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedVendorConsentState = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedVendorLegIntState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deviceStorageDisclosuresLoaded = new MutableLiveData<>(false);
    public final List<Vendor> vendors;
    public final Drawable saveButtonBackground;
    public final int saveButtonTextColor;
    public final boolean showIabTags;
    public final int arrowColor;
    public final boolean hasCustomLinkColor;
    public final int linkColor;
    /** Set while a bulk change runs, so the rows' changes are not applied again. */
    public boolean isUpdating;

    public VendorDetailViewModel(ConfigManager configurationRepository, EventDispatcher eventsRepository, ConsentData vendorRepository, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.vendorRepository = vendorRepository;
        this.languagesHelper = languagesHelper;
        this.resourcesHelper = resourcesHelper;
        // The repository list is copied into a new ArrayList, so the sort below reorders only this
        // copy and never the repository's own order.
        vendors = new ArrayList<>(vendorRepository.vendors);
        // String.valueOf turns a null name into "null" instead of throwing. The comparison is
        // case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(vendors, (first, second) -> String.valueOf(first.getName()).compareTo(String.valueOf(second.getName())));
        RemoteConfig.Theme theme = configurationRepository.configCache.getTheme();
        saveButtonBackground = CollectionUtils.primaryButtonBackground(resourcesHelper, theme);
        saveButtonTextColor = CollectionUtils.buttonTextColor(theme);
        // This is the same flag that isLegitimateInterestEnabled returns.
        showIabTags = configurationRepository.isEnabled();
        // This is true only when the theme sets a link colour, while linkColor below is always
        // derived from the theme.
        hasCustomLinkColor = theme.getLinkColor() != null;
        linkColor = CollectionUtils.linkColor(theme);
        // The arrow shares the link colour, whether that colour is custom or derived.
        arrowColor = linkColor;
    }

    /**
     * Re-emits both states so observers redraw the toggles.
     */
    public void refreshState() {
        // setValue notifies active observers even when the value is unchanged, which forces the
        // redraw. It must run on the main thread.
        consentState.setValue(consentState.getValue());
        legitimateInterestState.setValue(legitimateInterestState.getValue());
    }

    /**
     * The provider is looked up again on every call rather than cached in this model.
     */
    public UserChoicesInfoProvider choices() {
        return ConsentSdk.getInstance().userChoicesRepository;
    }

    public Spanned getSubtext() {
        Map<String, String> texts = configurationRepository.configCache.getPreferences().getContent().getSubTextVendors();
        // The result is null when no texts are configured; otherwise the translation is parsed as
        // HTML in legacy mode.
        return texts == null ? null : Html.fromHtml(languagesHelper.getTranslation(texts), Html.FROM_HTML_MODE_LEGACY);
    }

    public Spanned getSpannedText() {
        Map<String, String> texts = configurationRepository.configCache.getPreferences().getContent().getTextVendors();
        return texts == null ? null : Html.fromHtml(languagesHelper.getTranslation(texts), Html.FROM_HTML_MODE_LEGACY);
    }

    public boolean hasBulkAction() {
        // With zero vendors or one vendor there is no select-all switch.
        return vendors.size() > 1;
    }

    /** A vendor the user decides on gets a switch. */
    public boolean isSelected(Vendor vendor) {
        return !vendor.isAllowed();
    }

    public boolean isEditable(Vendor vendor) {
        // Editable and selected are the same test, so vendors that are already allowed are never
        // changed by updateAllVendorsStatus.
        return isSelected(vendor);
    }

    /** 2 enabled, 0 disabled, 1 not chosen; for null, the same over all vendors the user decides on. */
    public int getVendorState(Vendor vendor) {
        if (vendor != null) {
            // If a vendor sits in both sets, enabled wins and the state is 2.
            return choices().enabledVendors.contains(vendor) ? 2 : choices().disabledVendors.contains(vendor) ? 0 : 1;
        }
        // For example, editable vendors in states 2, 2 and 0 give the set {2, 0}, whose size is 2,
        // so the result is 1. All of them in state 2 give 2. No editable vendors leave the set
        // empty, which also gives 1.
        Set<Integer> states = new HashSet<>();
        for (Vendor each : vendors) {
            if (isSelected(each)) {
                states.add(getVendorState(each));
            }
        }
        return states.size() == 1 ? states.iterator().next() : 1;
    }

    public void updateVendorStatus(Vendor vendor, int state) {
        UserChoicesInfoProvider choices = choices();
        // The vendor is first removed from all four sets, so it ends up in at most one set of each
        // pair, and consent and legitimate interest always move together.
        choices.enabledVendors.remove(vendor);
        choices.disabledVendors.remove(vendor);
        choices.enabledLegIntVendors.remove(vendor);
        choices.disabledLegIntVendors.remove(vendor);
        // Any state other than 2 or 0, such as 1, leaves the vendor with no choice in any of the
        // sets.
        if (state == 2) {
            choices.enabledVendors.add(vendor);
            choices.enabledLegIntVendors.add(vendor);
        } else if (state == 0) {
            choices.disabledVendors.add(vendor);
            choices.disabledLegIntVendors.add(vendor);
        }
    }

    public void updateAllVendorsStatus(int state) {
        // The flag stays true for the whole loop and is cleared only after every editable vendor
        // has been updated.
        isUpdating = true;
        for (Vendor vendor : vendors) {
            if (isEditable(vendor)) {
                updateVendorStatus(vendor, state);
            }
        }
        isUpdating = false;
    }

    /** Selects the vendor for its detail, with its current choice. */
    public void selectVendor(Vendor vendor) {
        // The vendor and its states are set before eventsLiveData, and setValue dispatches
        // synchronously, so observers of that last field already find the states filled in.
        selectedVendor.setValue(vendor);
        selectedVendorConsentState.setValue(getVendorState(vendor));
        // Legitimate interest reads 0 only when the vendor is in the disabled set. An unchosen
        // vendor shows 2 here, unlike the consent state, which would be 1.
        selectedVendorLegIntState.setValue(choices().disabledLegIntVendors.contains(vendor) ? 0 : 2);
        // The flag is reset so that a disclosures load done for the previous vendor does not count
        // for this one.
        deviceStorageDisclosuresLoaded.setValue(false);
        eventsLiveData.setValue(vendor);
    }

    /** Stores the choices made, vendors and purposes. */
    public void saveVendorChoices() {
        try {
            ((DaggerConsentComponent) ComponentProvider.getComponent()).viewModelProvider.get().saveConsent();
        } catch (SdkNotReadyException e) {
            // The error is logged and not rethrown, so the choices stay only in memory.
            ConsentLog.error("Unable to save the vendor choices", e);
        }
    }

    public boolean isLegitimateInterestEnabled() {
        return configurationRepository.isEnabled();
    }

    public Collection<DataProcessing> getConsentPurposes(Vendor vendor) {
        // The ids go through a HashSet, so duplicate purpose ids are collapsed before the lookup.
        return new ArrayList<>(vendorRepository.getPurposes(new HashSet<>(vendor.getPurposeIds())));
    }

    public Collection<DataProcessing> getLegitimateInterestPurposes(Vendor vendor) {
        return new ArrayList<>(vendorRepository.getPurposes(new HashSet<>(vendor.getLegIntPurposeIds())));
    }

    public String getConsentDataProcessingTitle() {
        return languagesHelper.getText("consent");
    }

    public String getLegitimateInterestDataProcessingTitle() {
        return languagesHelper.getText("legitimate_interest");
    }

    public String getAdditionalDataProcessingTitle() {
        return languagesHelper.getText("additional_data_processing");
    }

    public String getEssentialPurposesTitle() {
        return languagesHelper.getText("essential_purpose_label");
    }

    public boolean hasAdditionalDataProcessings(Vendor vendor) {
        // This is true when the repository returns at least one feature for the vendor.
        return !vendorRepository.getVendorFeatures(vendor).isEmpty();
    }

    public String getPrivacyPolicyDisclaimer(Vendor vendor) {
        // The HTML anchor pairs the vendor's policy URL with the translated label, ready for Html
        // parsing.
        return "<a href=\"" + vendor.getPolicyUrl() + "\">" + languagesHelper.getText("our_privacy_policy") + "</a>";
    }

    public boolean hasCookiesDisclaimer(Vendor vendor) {
        // This returns false for every vendor.
        return false;
    }

    public String getCookiesDisclaimer(Vendor vendor) {
        return "";
    }

    public boolean isDeviceStorageDisclosuresLoaded() {
        // Boolean.TRUE.equals treats a null value as not loaded.
        return Boolean.TRUE.equals(deviceStorageDisclosuresLoaded.getValue());
    }

    public boolean hasDeviceStorageDisclosures(Vendor vendor) {
        // Both missing disclosures and empty ones give false.
        return vendor.getDeviceStorageDisclosures() != null && !vendor.getDeviceStorageDisclosures().isDisclosuresEmpty();
    }
}
