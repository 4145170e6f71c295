/*
 * Contract for persisting consent in Android SharedPreferences: reading, clearing and saving the
 * consent string with its policy, token, configuration, vendor list and restrictions, plus the
 * GDPR flag. The caller supplies the preferences on every call.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;

public interface ConsentStorage {
    int getVersion();

    String getConsentString(SharedPreferences prefs);

    void clearConsent(SharedPreferences prefs);

    void saveConsent(
            SharedPreferences prefs,
            int policyVersion,
            int policyId,
            ConsentToken consentToken,
            RemoteConfig configuration,
            IabConfiguration vendorList,
            List<Restriction> requestedPurposes,
            String consentString
    );

    void setSubjectToGdpr(SharedPreferences prefs, boolean subjectToGdpr);
}
