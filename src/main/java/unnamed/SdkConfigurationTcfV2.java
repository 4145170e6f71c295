/*
 * Holds the TCF v2 configuration as Gson maps it from JSON: purposes, vendors, special features,
 * languages and GDPR country codes, under the names given by @SerializedName. The constructor sets
 * empty lists and an empty Languages, so a field absent from the JSON keeps a usable default. Each
 * getter also replaces a null field with an empty value. Two extra maps, translations and
 * customTranslations, are exposed as purpose names and descriptions but take no part in equals,
 * hashCode or toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SdkConfigurationTcfV2 implements TcfConfiguration {
    @SerializedName("purposesV2")
    private final List<Purpose> purposes;
    @SerializedName("vendors")
    private final List<Vendor> vendors;
    @SerializedName("specialFeatures")
    private final List<SpecialFeature> specialFeatures;
    @SerializedName("languages")
    private final TcfConfiguration.Languages languages;
    @SerializedName("gdprCountryCodes")
    private final List<String> gdprCountryCodes;
    /**
     * Returned by getPurposeNames; starts as an empty map and, being public and non-final, can be
     * replaced by any holder.
     */
    public Map<String, String> translations = new LinkedHashMap<>();
    /**
     * Returned by getPurposeDescriptions; starts as an empty map.
     */
    public Map<String, String> customTranslations = new LinkedHashMap<>();

    public SdkConfigurationTcfV2() {
        List emptyList = EmptyList.INSTANCE;
        // Built with the same arguments that getLanguages uses for its null fallback.
        TcfConfiguration.Languages empty = new TcfConfiguration.Languages(null, null, null, 7);
        this.purposes = emptyList;
        this.vendors = emptyList;
        this.specialFeatures = emptyList;
        this.languages = empty;
        this.gdprCountryCodes = emptyList;
    }

    @Override
    public List<String> getGdprCountryCodes() {
        List list = this.gdprCountryCodes;
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public Map<String, String> getPurposeNames() {
        return this.translations;
    }

    public Map<String, String> getPurposeDescriptions() {
        return this.customTranslations;
    }

    @Override
    public List<Purpose> getPurposes() {
        List list = this.purposes;
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public Languages getLanguages() {
        TcfConfiguration.Languages languages = this.languages;
        // When the field is null, a new empty Languages is built on every call.
        return languages == null ? new TcfConfiguration.Languages(null, null, null, 7) : languages;
    }

    @Override
    public List<SpecialFeature> getSpecialFeatures() {
        List list = this.specialFeatures;
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkConfigurationTcfV2)) {
            return false;
        }
        SdkConfigurationTcfV2 other = (SdkConfigurationTcfV2) obj;
        // Compares only the five serialized fields, so objects differing just in translations or
        // customTranslations are equal.
        return Intrinsics.areEqual(this.purposes, other.purposes) &&
                Intrinsics.areEqual(this.vendors, other.vendors) &&
                Intrinsics.areEqual(this.specialFeatures, other.specialFeatures) &&
                Intrinsics.areEqual(this.languages, other.languages) &&
                Intrinsics.areEqual(this.gdprCountryCodes, other.gdprCountryCodes);
    }

    @Override
    public int hashCode() {
        List<Purpose> list = this.purposes;
        // Combines the same five fields with the usual multiplier of 31, counting null as 0, which
        // keeps it consistent with equals.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List<Vendor> list2 = this.vendors;
        int hashCode2 = (hashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        List<SpecialFeature> list3 = this.specialFeatures;
        int hashCode3 = (hashCode2 + (list3 == null ? 0 : list3.hashCode())) * 31;
        TcfConfiguration.Languages languages = this.languages;
        int hashCode4 = (hashCode3 + (languages == null ? 0 : languages.hashCode())) * 31;
        List<String> list4 = this.gdprCountryCodes;
        return hashCode4 + (list4 != null ? list4.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels use the TCFV2-suffixed names rather than the field names, and the two translation
        // maps are left out.
        StringBuilder build = new StringBuilder("SDKConfigurationTCFV2(purposesTCFV2=");
        build.append(this.purposes);
        build.append(", vendorsTCFV2=");
        build.append(this.vendors);
        build.append(", specialFeaturesTCFV2=");
        build.append(this.specialFeatures);
        build.append(", languagesTCFV2=");
        build.append(this.languages);
        build.append(", gdprCountryCodesTCFV2=");
        build.append(this.gdprCountryCodes);
        build.append(')');
        return build.toString();
    }

    @Override
    public List<Vendor> getVendors() {
        List list = vendors;
        return (list == null ? EmptyList.INSTANCE : list);
    }
}
