/*
 * Configuration model for purposes, vendors, languages and GDPR country codes, filled by Gson from
 * the JSON fields named in the annotations. The constructor sets empty defaults, and the getters
 * for these four fields replace a null with an empty list or a default Languages, so callers never
 * receive null from them. The purposeNames and vendorNames maps are mutable and exposed directly
 * for callers to fill; equality, hashing and toString look only at the four serialized fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SdkConfigurationTcfV1 implements TcfConfiguration {
    @SerializedName("purposes")
    private final List<Purpose> purposes;
    @SerializedName("vendors")
    private final List<Vendor> vendors;
    @SerializedName("languages")
    private final TcfConfiguration.Languages languages;
    @SerializedName("gdprCountryCodes")
    private final List<String> gdprCountryCodes;

    /**
     * Outside equals, hashCode and toString, so two configurations that differ only in these name
     * maps compare equal.
     */
    public Map<String, String> purposeNames;
    public Map<String, String> vendorNames;

    public SdkConfigurationTcfV1() {
        EmptyList emptyList = EmptyList.INSTANCE;
        // Default languages built with the same arguments that getLanguages falls back to.
        TcfConfiguration.Languages defaultLanguages = new TcfConfiguration.Languages(null, null, null, 7);
        this.purposes = emptyList;
        this.vendors = emptyList;
        this.languages = defaultLanguages;
        this.gdprCountryCodes = emptyList;
        this.purposeNames = new LinkedHashMap<>();
        this.vendorNames = new LinkedHashMap<>();
    }

    @Override
    public List<Vendor> getVendors() {
        List<Vendor> vendorsList = this.vendors;
        // The null check matters because Gson assigns fields directly, and a JSON null overwrites
        // the constructor default.
        return vendorsList == null ? (List<Vendor>) EmptyList.INSTANCE : vendorsList;
    }

    @Override
    public List<String> getGdprCountryCodes() {
        List<String> countryCodes = this.gdprCountryCodes;
        return countryCodes == null ? EmptyList.INSTANCE : countryCodes;
    }

    @Override
    public Map<String, String> getPurposeNames() {
        return this.purposeNames;
    }

    public Map<String, String> getVendorNames() {
        return this.vendorNames;
    }

    /**
     * Always empty; this configuration carries no special features.
     */
    @Override
    public List<SpecialFeature> getSpecialFeatures() {
        return EmptyList.INSTANCE;
    }

    @Override
    public TcfConfiguration.Languages getLanguages() {
        TcfConfiguration.Languages languagesObj = this.languages;
        // A fresh default object per call when the field is null, so callers should not rely on
        // identity.
        return languagesObj == null ? new TcfConfiguration.Languages(null, null, null, 7) : languagesObj;
    }

    @Override
    public List<Purpose> getPurposes() {
        List<Purpose> purposesList = this.purposes;
        return purposesList == null ? EmptyList.INSTANCE : purposesList;
    }

    /**
     * Field by field over the four serialized fields, with null matching null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SdkConfigurationTcfV1)) {
            return false;
        }

        SdkConfigurationTcfV1 sdkConfigurationTcfV1 = (SdkConfigurationTcfV1) o;

        if (!Intrinsics.areEqual(this.purposes, sdkConfigurationTcfV1.purposes)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.vendors, sdkConfigurationTcfV1.vendors)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.languages, sdkConfigurationTcfV1.languages)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.gdprCountryCodes, sdkConfigurationTcfV1.gdprCountryCodes)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields as ((p*31 + v)*31 + l)*31 + g, with 0 for a null field, matching
        // the fields that equals checks.
        List<Purpose> purposesList = this.purposes;
        int purposesHash = purposesList != null ? purposesList.hashCode() : 0;
        int result = purposesHash * 31;

        List<Vendor> vendorsList = this.vendors;
        int vendorsHash = vendorsList != null ? vendorsList.hashCode() : 0;
        result += vendorsHash;
        result *= 31;

        TcfConfiguration.Languages languagesObj = this.languages;
        int languagesHash = languagesObj != null ? languagesObj.hashCode() : 0;
        result += languagesHash;
        result *= 31;

        List<String> countryCodes = this.gdprCountryCodes;
        int countryCodesHash = countryCodes != null ? countryCodes.hashCode() : 0;
        result += countryCodesHash;

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels carry a TCFV1 suffix and differ from the field names, for example
        // purposesTCFV1 for purposes.
        sb.append("SDKConfigurationTCFV1(purposesTCFV1=");

        sb.append(this.purposes);
        sb.append(", vendorsTCFV1=");

        sb.append(this.vendors);
        sb.append(", languagesTCFV1=");

        sb.append(this.languages);
        sb.append(", gdprCountryCodesTCFV1=");

        sb.append(this.gdprCountryCodes);
        sb.append(')');

        return sb.toString();
    }
}
