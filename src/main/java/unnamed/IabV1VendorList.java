/*
 * Gson fills the serialized fields from the v1 JSON. Vendors are turned into a map keyed by id on
 * first request, and the transient fields hold the values the SDK sets afterwards through the
 * setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TCF v1 vendor list: vendors, purposes and features as arrays.
 */
public class IabV1VendorList implements IabConfiguration {
    @SerializedName("vendorListVersion")
    private int vendorListVersion;
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @SerializedName("vendors")
    private List<Vendor> vendorList;
    @SerializedName("purposes")
    private List<Feature> purposeList;
    @SerializedName("features")
    private List<Feature> featureList;
    public HashMap purposeMap = new HashMap();
    public HashMap featureMap = new HashMap();
    /**
     * Gson skips transient fields, so these start as null or 0 after parsing and are filled only
     * by the getters and setters.
     */
    private transient Map<String, Vendor> vendors;
    private transient int policyVersion;
    private transient int maxVendorId;
    private transient Date lastUpdatedDate;

    public List getPurposeList() {
        // A missing list yields a fresh empty list each call, so adding to it changes nothing
        // stored.
        return purposeList == null ? new ArrayList<>() : purposeList;
    }

    public List getFeatureList() {
        return featureList == null ? new ArrayList<>() : featureList;
    }

    @Override
    public Map<String, Vendor> getVendors() {
        // Built once and cached; later changes to vendorList are not reflected.
        if (vendors == null) {
            vendors = new HashMap<>();
            if (vendorList != null) {
                for (Vendor vendor : vendorList) {
                    // A repeated vendor id keeps the last vendor listed.
                    vendors.put(vendor.getId(), vendor);
                }
            }
        }
        return vendors;
    }

    @Override
    public Map<String, ? extends DataProcessing> getFeatures() {
        return featureMap;
    }

    @Override
    public Map<String, ? extends DataProcessing> getSpecialPurposes() {
        // A new empty map on every call.
        return new HashMap<String, SpecialPurpose>();
    }

    @Override
    public void setPolicyVersion(int policyVersion) {
        this.policyVersion = policyVersion;
    }

    @Override
    public int getPolicyVersion() {
        return policyVersion;
    }

    @Override
    public String getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public int getTcfVersion() {
        return 1;
    }

    @Override
    public int getVersion() {
        return vendorListVersion;
    }

    @Override
    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdatedDate = lastUpdated;
    }

    @Override
    public void setMaxVendorId(int maxVendorId) {
        this.maxVendorId = maxVendorId;
    }

    @Override
    public int getMaxVendorId() {
        return maxVendorId;
    }

    /**
     * Writes the same field as setLastUpdated; getLastUpdated still returns the JSON string.
     */
    @Override
    public void setLastUpdatedDate(Date lastUpdated) {
        this.lastUpdatedDate = lastUpdated;
    }

    @Override
    public int getVendorCount() {
        // Returns maxVendorId as set through setMaxVendorId, 0 until then, not the size of
        // vendorList.
        return maxVendorId;
    }
}
