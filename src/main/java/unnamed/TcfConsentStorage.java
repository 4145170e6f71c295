/*
 * Keeps TCF v2 consent in shared preferences under IABTCF_ keys. saveConsent writes the policy
 * version and four strings of '0' and '1' built from the consent token. clearConsent removes those
 * keys and the TC string, and setSubjectToGdpr writes the GDPR flag. Each method makes its changes
 * on one editor and commits them with apply, which writes to disk asynchronously. getConsentString
 * returns null while no TC string is stored.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * Writes the TCF v2 values other SDKs read from the default preferences (IABTCF_*), as far as
 * they go without a TC string encoder: one '1'/'0' per purpose or vendor id.
 */
public class TcfConsentStorage implements ConsentStorage {
    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public String getConsentString(SharedPreferences prefs) {
        return prefs.getString("IABTCF_TCString", null);
    }

    @Override
    public void clearConsent(SharedPreferences prefs) {
        prefs.edit().remove("IABTCF_TCString").remove("IABTCF_PolicyVersion")
                .remove("IABTCF_PurposeConsents").remove("IABTCF_PurposeLegitimateInterests")
                .remove("IABTCF_VendorConsents").remove("IABTCF_VendorLegitimateInterests").apply();
    }

    @Override
    public void saveConsent(SharedPreferences prefs, int policyVersion, int policyId, ConsentToken consentToken,
                            RemoteConfig configuration, IabConfiguration vendorList, List<Restriction> requestedPurposes,
                            String consentString) {
        // Both vendor strings take their length from the same vendor list maximum, so they always
        // have equal length.
        prefs.edit().putInt("IABTCF_PolicyVersion", policyVersion)
                .putString("IABTCF_PurposeConsents", purposeBits(consentToken.enabledPurposes))
                .putString("IABTCF_PurposeLegitimateInterests", purposeBits(consentToken.enabledLegitimatePurposes))
                .putString("IABTCF_VendorConsents", vendorBits(consentToken.enabledVendors, vendorList.getMaxVendorId()))
                .putString("IABTCF_VendorLegitimateInterests", vendorBits(consentToken.enabledLegitimateVendors, vendorList.getMaxVendorId()))
                .apply();
    }

    @Override
    public void setSubjectToGdpr(SharedPreferences prefs, boolean subjectToGdpr) {
        // Stored as the int 1 or 0 rather than as a boolean.
        prefs.edit().putInt("IABTCF_gdprApplies", subjectToGdpr ? 1 : 0).apply();
    }

    private static String purposeBits(Map<String, Purpose> enabled) {
        // One slot for each purpose id from 1 to 10. For example, enabled purposes with IAB ids 1
        // and 3 give "1010000000".
        char[] bits = "0000000000".toCharArray();
        for (Purpose purpose : enabled.values()) {
            int iabId = toInt(purpose.getIabId());
            // Ids outside 1..10 are dropped without an error, and so are unparsable ids, which
            // toInt turns into 0.
            if (iabId >= 1 && iabId <= bits.length) {
                bits[iabId - 1] = '1';
            }
        }
        return new String(bits);
    }

    private static String vendorBits(Map<String, Vendor> enabled, int maxVendorId) {
        // The length is the highest vendor id, floored at 0. With a maximum of 5 and enabled IAB
        // vendors 2 and 5, the result is "01001". A negative maximum gives an empty string.
        char[] bits = new char[Math.max(maxVendorId, 0)];
        java.util.Arrays.fill(bits, '0');
        for (Vendor vendor : enabled.values()) {
            // Vendors that are not IAB vendors map to 0, which is out of range, so they never set
            // a bit.
            int id = vendor.isIabVendor() ? toInt(vendor.getId()) : 0;
            if (id >= 1 && id <= bits.length) {
                bits[id - 1] = '1';
            }
        }
        return new String(bits);
    }

    /**
     * Null or non-numeric ids become 0 instead of throwing, and both callers skip 0.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
