/*
 * Builds the additional-consent string from the consent token's enabled vendors and saves it under
 * KEY in the given preferences. store rebuilds the string on every call.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the additional-consent string of the enabled vendors outside the IAB list
 * ("1~" and their ids joined by ".") beside the TCF data.
 */
public class AdditionalConsentStore {
    public static final String KEY = "IABTCF_AddtlConsent";
    public final ConfigManager configManager;
    public final ConsentData consentData;

    public AdditionalConsentStore(ConfigManager configManager, ConsentData consentData) {
        this.configManager = configManager;
        this.consentData = consentData;
    }

    public String build(ConsentManager consentManager) {
        List<String> ids = new ArrayList<>();
        for (Vendor vendor : consentManager.getConsentToken().enabledVendors.values()) {
            if (!vendor.isIabVendor()) {
                ids.add(vendor.getId());
            }
        }
        // Ids are sorted in plain string order: ids 10, 9 and 2 give 1~10.2.9, and no vendors give
        // just 1~.
        Collections.sort(ids);
        return "1~" + String.join(".", ids);
    }

    public void store(SharedPreferences preferences, ConsentManager consentManager) {
        // apply writes to disk asynchronously, but the new value is visible in memory at once.
        preferences.edit().putString(KEY, build(consentManager)).apply();
    }
}
