/*
 * A vendor read by Gson, whose id lists are never handed out as null: each getter stores an empty
 * list the first time it finds the field null. Equality and hashing use only id. mergeFrom
 * overlays the values a configuration vendor sets onto an IAB vendor.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A vendor of the IAB vendor list, of the TCF document or declared by the publisher.
 */
public class Vendor {
    @SerializedName("id")
    private String id;
    @SerializedName("iabId")
    private String iabId;
    @SerializedName("name")
    private String name;
    @SerializedName("policyUrl")
    private String policyUrl;
    @SerializedName("namespace")
    private String namespace;
    @SerializedName("alias")
    private Alias alias;
    @SerializedName("purposes")
    private List<String> purposeIds;
    @SerializedName("legIntPurposes")
    private List<String> legIntPurposeIds;
    @SerializedName("flexiblePurposes")
    private List<String> flexiblePurposeIds;
    @SerializedName("specialPurposes")
    private List<String> specialPurposeIds;
    @SerializedName("features")
    private List<String> featureIds;
    @SerializedName("specialFeatures")
    private List<String> specialFeatureIds;
    @SerializedName("restrictedPurposes")
    private List<String> restrictedPurposeIds;
    @SerializedName("deviceStorageDisclosureUrl")
    private String deviceStorageDisclosureUrl;
    @SerializedName("deviceStorageDisclosures")
    private DeviceStorageDisclosures deviceStorageDisclosures;
    /**
     * Gson skips transient fields, so this list is never read from JSON; it is only filled through
     * the list that getEssentialPurposeIds returns.
     */
    private transient List<String> essentialPurposeIds;

    /**
     * The IAB vendor a configuration vendor stands for.
     */
    public static class Alias {
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getIabId() {
        return iabId;
    }

    public String getName() {
        return name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public boolean isIabVendor() {
        // Only the exact namespace "iab" counts; a null or differently cased namespace gives
        // false.
        return "iab".equals(namespace);
    }

    public Alias getAlias() {
        return alias;
    }

    public List<String> getPurposeIds() {
        // The new list is stored in the field, so items a caller adds to the returned list are
        // kept; the getters below work the same way.
        if (purposeIds == null) purposeIds = new ArrayList<>();
        return purposeIds;
    }

    public void setPurposeIds(List<String> purposeIds) {
        this.purposeIds = purposeIds;
    }

    public List<String> getLegIntPurposeIds() {
        if (legIntPurposeIds == null) legIntPurposeIds = new ArrayList<>();
        return legIntPurposeIds;
    }

    public void setLegIntPurposeIds(List<String> legIntPurposeIds) {
        this.legIntPurposeIds = legIntPurposeIds;
    }

    public List<String> getFeatureIds() {
        if (featureIds == null) featureIds = new ArrayList<>();
        return featureIds;
    }

    public void setFeatureIds(List<String> featureIds) {
        this.featureIds = featureIds;
    }

    public List<String> getSpecialFeatureIds() {
        if (specialFeatureIds == null) specialFeatureIds = new ArrayList<>();
        return specialFeatureIds;
    }

    public void setSpecialFeatureIds(List<String> specialFeatureIds) {
        this.specialFeatureIds = specialFeatureIds;
    }

    public List<String> getSpecialPurposeIds() {
        if (specialPurposeIds == null) specialPurposeIds = new ArrayList<>();
        return specialPurposeIds;
    }

    public List<String> getRestrictedPurposeIds() {
        if (restrictedPurposeIds == null) restrictedPurposeIds = new ArrayList<>();
        return restrictedPurposeIds;
    }

    public List<String> getFlexiblePurposeIds() {
        if (flexiblePurposeIds == null) flexiblePurposeIds = new ArrayList<>();
        return flexiblePurposeIds;
    }

    public void setFlexiblePurposeIds(List<String> flexiblePurposeIds) {
        this.flexiblePurposeIds = flexiblePurposeIds;
    }

    public List<String> getConsentPurposes() {
        // Returns the same stored list as getPurposeIds, not a copy.
        return getPurposeIds();
    }

    public List<String> getLegIntPurposes() {
        return getLegIntPurposeIds();
    }

    public List<String> getFlexiblePurposes() {
        return getFlexiblePurposeIds();
    }

    public List<String> getEssentialPurposeIds() {
        if (essentialPurposeIds == null) essentialPurposeIds = new ArrayList<>();
        return essentialPurposeIds;
    }

    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    public DeviceStorageDisclosures getDeviceStorageDisclosures() {
        return deviceStorageDisclosures;
    }

    public void setDeviceStorageDisclosures(DeviceStorageDisclosures deviceStorageDisclosures) {
        this.deviceStorageDisclosures = deviceStorageDisclosures;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public boolean isValid() {
        // Only id is checked, because equals and hashCode depend on it alone.
        return id != null;
    }

    /**
     * A vendor that only processes data for essential purposes needs no consent.
     */
    public boolean isRequired() {
        // Example: purposes empty, legIntPurposes empty, essential ["x"] gives true; adding any
        // consent or leg-int purpose gives false, and so does an empty essential list. A call also
        // replaces null lists with stored empty ones.
        return getPurposeIds().isEmpty() && getLegIntPurposeIds().isEmpty() && !getEssentialPurposeIds().isEmpty();
    }

    public boolean isAllowed() {
        // Same result as isRequired.
        return isRequired();
    }

    /**
     * Copies the fields the configuration vendor sets onto this IAB vendor.
     */
    public void mergeFrom(Vendor other) {
        // Only fields that are non-null in other overwrite this one, and lists are copied, so
        // later changes to other's lists do not reach this vendor. An empty list in other still
        // replaces a filled one. id, iabId, namespace, alias, restrictedPurposeIds and
        // deviceStorageDisclosures are left unchanged.
        if (other.name != null) name = other.name;
        if (other.policyUrl != null) policyUrl = other.policyUrl;
        if (other.purposeIds != null) purposeIds = new ArrayList<>(other.purposeIds);
        if (other.legIntPurposeIds != null) legIntPurposeIds = new ArrayList<>(other.legIntPurposeIds);
        if (other.flexiblePurposeIds != null) flexiblePurposeIds = new ArrayList<>(other.flexiblePurposeIds);
        if (other.specialPurposeIds != null) specialPurposeIds = new ArrayList<>(other.specialPurposeIds);
        if (other.featureIds != null) featureIds = new ArrayList<>(other.featureIds);
        if (other.specialFeatureIds != null) specialFeatureIds = new ArrayList<>(other.specialFeatureIds);
        if (other.deviceStorageDisclosureUrl != null) deviceStorageDisclosureUrl = other.deviceStorageDisclosureUrl;
    }

    public static Set<String> getIds(Set<Vendor> vendors) {
        // A null set gives an empty result. The HashSet drops duplicate ids and keeps no order,
        // and a vendor without an id adds a null element.
        Set<String> ids = new HashSet<>();
        if (vendors != null) {
            for (Vendor vendor : vendors) {
                ids.add(vendor.getId());
            }
        }
        return ids;
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct vendors that both have a null id are never equal, even to each other.
        return obj == this || (obj instanceof Vendor && id != null && id.equals(((Vendor) obj).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals because such vendors are only equal to
        // themselves.
        return id == null ? 0 : id.hashCode();
    }
}
