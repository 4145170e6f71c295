/*
 * The common view of a TCF v1 or v2 vendor list: vendors, features and special purposes keyed by
 * id, the list and TCF versions, and values the SDK sets after parsing, such as policy version,
 * maximum vendor id and last-updated date.
 */
package unnamed;

import java.util.Date;
import java.util.Map;

/**
 * An IAB vendor list (TCF v1 or v2).
 */
public interface IabConfiguration {
    Map<String, Vendor> getVendors();

    Map<String, ? extends DataProcessing> getFeatures();

    Map<String, ? extends DataProcessing> getSpecialPurposes();

    void setPolicyVersion(int policyVersion);

    int getPolicyVersion();

    String getLastUpdated();

    int getTcfVersion();

    int getVersion();

    void setLastUpdated(Date lastUpdated);

    void setMaxVendorId(int maxVendorId);

    int getMaxVendorId();

    void setLastUpdatedDate(Date lastUpdated);

    int getVendorCount();
}
