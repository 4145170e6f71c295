package unnamed;

import java.util.Date;
import java.util.HashMap;

/**
 * The map getters create an empty map on first access, so they never return null. The returned map
 * is the stored one, so changes to it persist.
 */
public class VendorList implements IabConfiguration {
    @JsonField("vendorListVersion")
    private int vendorListVersion;
    @JsonField("lastUpdated")
    private String lastUpdated;
    @JsonField("vendors")
    private HashMap<String, Vendor> vendors;
    @JsonField("features")
    private HashMap<String, SpecialFeature> features;
    @JsonField("specialPurposes")
    private HashMap<String, Feature> specialPurposes;
    /**
     * policyVersion is not parsed from JSON; it comes from setPolicyVersion and defaults to 0.
     */
    public int policyVersion = 0;

    @Override
    public HashMap<String, Vendor> getVendors() {
        if (this.vendors == null) {
            this.vendors = new HashMap<>();
        }
        return this.vendors;
    }

    @Override
    public HashMap<String, Feature> getSpecialPurposes() {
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
    public HashMap<String, SpecialFeature> getFeatures() {
        if (this.features == null) {
            this.features = new HashMap<>();
        }
        return this.features;
    }

    /**
     * The raw parsed string, null if the JSON had no lastUpdated.
     */
    @Override
    public String getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Always 2, independent of the parsed data.
     */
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
}
