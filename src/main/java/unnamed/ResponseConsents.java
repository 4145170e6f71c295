/*
 * Holds four consent item groups read from the JSON keys purposes, purposes_li, vendors and
 * vendors_li, with value equality and a labelled toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseConsents {
    /**
     * Each field starts null and has no setter. A value comes only through the serialized name on
     * it, and a key absent from the input leaves the field null.
     */
    @SerializedName("purposes")
    private final ConsentItems purposes = null;
    @SerializedName("purposes_li")
    private final ConsentItems liPurposes = null;
    @SerializedName("vendors")
    private final ConsentItems vendors = null;
    @SerializedName("vendors_li")
    private final ConsentItems liVendors = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseConsents)) {
            return false;
        }
        ResponseConsents responseConsents = (ResponseConsents) obj;
        // Uses null-safe comparison on all four fields, so two instances whose fields are all null
        // are equal.
        if (!Intrinsics.areEqual(purposes, responseConsents.purposes) || !Intrinsics.areEqual(liPurposes, responseConsents.liPurposes) || !Intrinsics.areEqual(vendors, responseConsents.vendors) || !Intrinsics.areEqual(liVendors, responseConsents.liVendors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as ((p*31 + lp)*31 + v)*31 + lv, counting null as 0. With every
        // field null the hash is 0, and equal objects hash alike because equals checks the same
        // four fields.
        ConsentItems consentPurposes = purposes;
        int legIntVendorsHash = 0;
        int hashCode = (consentPurposes == null ? 0 : consentPurposes.hashCode()) * 31;
        ConsentItems legIntPurposes = liPurposes;
        int hashCode2 = (hashCode + (legIntPurposes == null ? 0 : legIntPurposes.hashCode())) * 31;
        ConsentItems consentVendors = vendors;
        int hashCode3 = (hashCode2 + (consentVendors == null ? 0 : consentVendors.hashCode())) * 31;
        ConsentItems legIntVendors = liVendors;
        if (legIntVendors != null) {
            legIntVendorsHash = legIntVendors.hashCode();
        }
        return hashCode3 + legIntVendorsHash;
    }

    @Override
    public String toString() {
        // The labels consentPurposes and consentVendors stand for the purposes and vendors fields.
        return "ResponseConsents(consentPurposes=" + purposes + ", liPurposes=" + liPurposes + ", consentVendors=" + vendors + ", liVendors=" + liVendors + ')';
    }
}
