/*
 * Vendor list parsed by Gson from its serialized fields and served through IabConfiguration. The
 * vendor, feature and special purpose maps are created empty on first read when the parsed data
 * lacked them, so those getters return a map rather than null. The TCF version is fixed at 2,
 * while maxVendorId and lastUpdatedDate are transient and only change through their setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;

public class VendorList implements IabConfiguration {
    @SerializedName("vendorListVersion")
    private int vendorListVersion;
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @SerializedName("vendors")
    private HashMap<String, Vendor> vendors;
    @SerializedName("features")
    private HashMap<String, Feature> features;
    @SerializedName("specialPurposes")
    private HashMap<String, SpecialPurpose> specialPurposes;
    /**
     * Not transient, so Gson reads and writes it under its field name.
     */
    public int policyVersion = 0;
    public transient int maxVendorId;
    public transient Date lastUpdatedDate;

    @Override
    public HashMap<String, Vendor> getVendors() {
        // The created map is kept in the field, so entries callers add to it stay visible to later
        // reads.
        if (this.vendors == null) {
            this.vendors = new HashMap<>();
        }
        return this.vendors;
    }

    @Override
    public HashMap<String, SpecialPurpose> getSpecialPurposes() {
        if (this.specialPurposes == null) {
            this.specialPurposes = new HashMap<>();
        }
        return this.specialPurposes;
    }

    @Override
    public void setPolicyVersion(int policyVersion2) {
        this.policyVersion = policyVersion2;
    }

    @Override
    public int getPolicyVersion() {
        return this.policyVersion;
    }

    @Override
    public HashMap<String, Feature> getFeatures() {
        if (this.features == null) {
            this.features = new HashMap<>();
        }
        return this.features;
    }

    /**
     * Raw string as parsed; lastUpdatedDate is held separately and not derived from it here.
     */
    @Override
    public String getLastUpdated() {
        return this.lastUpdated;
    }

    @Override
    public int getTcfVersion() {
        return 2;
    }

    @Override
    public int getVersion() {
        return this.vendorListVersion;
    }

    @Override
    public void setLastUpdated(Date lastUpdated2) {
    }

    @Override
    public void setMaxVendorId(int maxVendorId) {
        this.maxVendorId = maxVendorId;
    }

    @Override
    public int getMaxVendorId() {
        return maxVendorId;
    }

    @Override
    public void setLastUpdatedDate(Date lastUpdated) {
        this.lastUpdatedDate = lastUpdated;
    }

    /**
     * Returns maxVendorId, the same value as getMaxVendorId, not the number of entries in the
     * vendors map.
     */
    @Override
    public int getVendorCount() {
        return maxVendorId;
    }
}
