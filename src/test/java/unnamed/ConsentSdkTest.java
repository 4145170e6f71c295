/*
 * Covers the consent SDK apart from its screens: starting from the bundled configuration, key
 * checks, ready listeners, choices saved and read back, resetting stored tokens, the rule for
 * asking again, the shared view model, publisher restrictions and the webview query JSON.
 * ConsentTestStart.start returns a started instance, and calling it a second time acts as a
 * restart that reads the token saved in default SharedPreferences. Tests that need an unstarted
 * singleton first set ConsentSdk.instance to null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ConsentSdkTest {

    @Test
    public void startsFromTheBundledConfigurationAndRunsTheQueuedReadyListeners() throws Exception {
        // Dropping the singleton makes getInstance build an instance that has not started.
        ConsentSdk.instance = null;
        AtomicInteger ran = new AtomicInteger();
        // Added before ready, the listener is queued and has not run yet.
        ConsentSdk.getInstance().addReadyListener(ran::incrementAndGet);
        assertEquals(0, ran.get());

        ConsentSdk manager = ConsentTestStart.start(ConsentSdk.getInstance());

        assertTrue(manager.isReady());
        assertEquals(1, ran.get());
        manager.addReadyListener(ran::incrementAndGet);
        // A listener added once the SDK is ready runs at once, raising the count from 1 to 2.
        assertEquals(2, ran.get());
        assertEquals("RTL", manager.configManager.configCache.getApp().getName());
        assertEquals(150, manager.configManager.iabVendorList.getVersion());
        assertEquals(2, manager.consentData.getFeatures().size());
        // No country code is resolved at start.
        assertNull(manager.locationCountryResolver.countryCode);
        assertTrue(manager.isConsentRequired());
    }

    @Test
    public void rejectsAMissingOrMalformedKeyAndAnswersNothingBeforeReady() throws Exception {
        ConsentSdk.instance = null;
        ConsentSdk manager = ConsentSdk.getInstance();
        // A null key and a short key are both rejected with the same message, and neither marks
        // initialization as started.
        for (String key : new String[]{null, "too-short"}) {
            try {
                manager.initialize(RuntimeEnvironment.getApplication(), key, null, null, null, true);
                fail();
            } catch (Exception e) {
                assertEquals("Invalid Didomi API key", e.getMessage());
            }
        }
        assertFalse(manager.getInitStarted());
        try {
            // Before ready, a query throws SdkNotReadyException instead of returning null.
            manager.isPurposeEnabled("cookies");
            fail();
        } catch (SdkNotReadyException expected) {
            // not started
        }
    }

    @Test
    public void agreeFromTheNoticeIsStoredAndReadBackAfterARestart() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        // With no stored token, a fresh start needs consent.
        assertTrue(manager.shouldUpdateConsent());

        ConsentTestStart.notice(manager).onAgree();

        assertFalse(manager.shouldUpdateConsent());
        assertFalse(manager.isConsentRequired());
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("cookies"));
        assertEquals(Boolean.TRUE, manager.isVendorEnabled("1"));

        // The second start reads the saved token, so purposes and vendors beyond the two queried
        // above also read true.
        ConsentSdk restarted = ConsentTestStart.start();
        assertEquals(Boolean.TRUE, restarted.isPurposeEnabled("audience"));
        assertEquals(Boolean.TRUE, restarted.isVendorEnabled("rtl-audience"));
        assertFalse(restarted.shouldUpdateConsent());
    }

    @Test
    public void declineFromTheNoticeDisablesPurposesAndVendorsButNotTheEssentialOnes() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();

        ConsentTestStart.notice(manager).onDecline();

        assertEquals(Boolean.FALSE, manager.isPurposeEnabled("cookies"));
        assertEquals(Boolean.FALSE, manager.isVendorEnabled("1"));
        // Decline leaves the essential purpose and its vendor enabled.
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("essential"));
        assertEquals(Boolean.TRUE, manager.isVendorEnabled("rtl-core"));
        assertFalse(manager.shouldUpdateConsent());
        // The essential purpose also reads true after a restart.
        assertEquals(Boolean.TRUE, ConsentTestStart.start().isPurposeEnabled("essential"));
    }

    @Test
    public void expiredOrUnreadableTokensAreResetAtTheStart() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        ConsentTestStart.notice(manager).onAgree();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Updated before the configuration's expirationDate (2020-01-01)
        ConsentToken old = manager.consentManager.getConsentToken();
        old.updated = new Date(1500000000000L);
        // commit writes at once, so the next start reads the altered token and drops it, answering
        // null.
        prefs.edit().putString("Didomi_Token", old.toJSON().toString()).commit();
        assertNull(ConsentTestStart.start().isPurposeEnabled("cookies"));

        // A value that is not valid JSON is dropped too, leaving an empty token.
        prefs.edit().putString("Didomi_Token", "{not a token").commit();
        ConsentSdk restarted = ConsentTestStart.start();
        assertNull(restarted.isPurposeEnabled("cookies"));
        assertTrue(restarted.consentManager.getConsentToken().enabledPurposes.isEmpty());
    }

    @Test
    public void aRecentPartialChoiceIsNotAskedAgainUntilMaxAgeDays() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        ConsentViewModel model = ((DaggerConsentComponent) ComponentProvider.getComponent()).consentModelProvider.get();
        Purpose cookies = manager.consentData.getPurpose("cookies");
        // Enabling one purpose and saving makes a partial choice.
        model.setPurposeEnabled(cookies);
        model.saveConsent();

        // Not every purpose is decided, yet consent is not required while the last sync is recent.
        assertTrue(manager.shouldUpdateConsent());
        assertFalse(manager.isConsentRequired());
        // 8 × 86,400,000 ms puts the last sync eight days back, past the maximum age this test
        // targets, so consent is required again.
        manager.consentManager.getConsentToken().lastSyncDate = new Date(System.currentTimeMillis() - 8 * 86400000L);
        assertTrue(manager.isConsentRequired());
    }

    @Test
    public void theConsentScreensShareOneModelThatKeepsPerPurposeAndVendorChoices() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        DaggerConsentComponent component = (DaggerConsentComponent) ComponentProvider.getComponent();
        ConsentViewModel model = component.consentModelProvider.get();
        // Both providers hand out the same instance, so every screen edits one model.
        assertSame(model, component.viewModelProvider.get());

        model.disagreeToAll();
        Purpose cookies = manager.consentData.getPurpose("cookies");
        // State 2 re-enables cookies after disagreeing to all.
        model.updatePurposeState(cookies, 2);
        model.saveConsent();

        assertEquals(2, model.getPurposeStateValue(cookies));
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("cookies"));
        assertEquals(Boolean.FALSE, manager.isPurposeEnabled("select_basic_ads"));
        assertEquals(Boolean.FALSE, manager.isVendorEnabled("2"));
        assertEquals(Boolean.TRUE, manager.isPurposeEnabled("essential"));
        // Essential reads enabled but is not stored in enabledPurposes, so its answer does not
        // come from the token.
        assertFalse(manager.consentManager.getConsentToken().enabledPurposes.containsKey("essential"));
    }

    @Test
    public void publisherRestrictionsMoveTheRestrictedPurposeToConsent() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();

        Vendor adPartner = manager.consentData.getVendor("1");
        // Vendor 1 lists measure_ad_performance as a consent purpose and not as a
        // legitimate-interest purpose.
        assertTrue(adPartner.getPurposeIds().contains("measure_ad_performance"));
        assertFalse(adPartner.getLegIntPurposeIds().contains("measure_ad_performance"));
        assertEquals(1, manager.consentData.getRestrictions().size());
        // The single restriction includes vendor int id 1, while vendor 2 keeps legitimate
        // interest for content measurement.
        assertTrue(manager.consentData.getRestrictions().get(0).vendorIntIds.contains(1));
        assertTrue(manager.consentData.getVendor("2").getLegIntPurposeIds().contains("measure_content_performance"));
    }

    @Test
    public void invalidPublisherRestrictionsAreDropped() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        // Six entries, of which only the last one, a disallow with vendors of type all, survives
        // parsing; all five others are dropped.
        RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig iab = new Gson().fromJson("{\"entries\": ["
                + "{\"purposeId\": \"unknown\", \"action\": \"disallow\", \"vendors\": {\"type\": \"all\"}},"
                + "{\"purposeId\": \"geolocation_data\", \"action\": \"allow\", \"vendors\": {\"type\": \"all\"}},"
                + "{\"purposeId\": \"audience\", \"action\": \"disallow\", \"vendors\": {\"type\": \"all\"}},"
                + "{\"purposeId\": \"cookies\", \"action\": \"require-li\", \"vendors\": {\"type\": \"all\"}},"
                + "{\"purposeId\": \"select_basic_ads\", \"action\": \"disallow\"},"
                + "{\"purposeId\": \"select_basic_ads\", \"action\": \"disallow\", \"vendors\": {\"type\": \"all\"}}]}",
                RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig.class);

        PublisherRestrictions restrictions = new PublisherRestrictions(iab.getEntries(), manager.configManager.iabVendorList,
                manager.consentData.purposesById, manager.consentData.vendors);

        assertEquals(1, restrictions.restrictions.size());
        assertEquals("select_basic_ads", restrictions.restrictions.get(0).purposeId);
        // Vendors of type all expand to the two vendor int ids in this data.
        assertEquals(2, restrictions.restrictions.get(0).vendorIntIds.size());
    }

    @Test
    public void webViewQueryStringCarriesTheCurrentConsent() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        ConsentTestStart.notice(manager).onDecline();
        ConsentToken token = manager.consentManager.getConsentToken();

        // Each enabled or disabled id set of the token is turned into a list by VendorIdParser and
        // passed in with the user id and fixed strings.
        String json = new Gson().toJson(new WebViewQueryString(
                VendorIdParser.parseVendorIds(token.getEnabledPurposeIds()), VendorIdParser.parseVendorIds(token.getDisabledPurposeIds()),
                VendorIdParser.parseVendorIds(token.getEnabledLegitimatePurposeIds()), VendorIdParser.parseVendorIds(token.getDisabledLegitimatePurposeIds()),
                VendorIdParser.parseVendorIds(token.getEnabledVendorIds()), VendorIdParser.parseVendorIds(token.getDisabledVendorIds()),
                VendorIdParser.parseVendorIds(token.getEnabledLegitimateVendorIds()), VendorIdParser.parseVendorIds(token.getDisabledLegitimateVendorIds()),
                manager.userData.userId, "2026-12-01", "2026-12-02", "sdk-mobile"));

        // After a decline the disabled purposes include cookies, and the disabled vendors include
        // 1 as a bare number.
        assertTrue(json, json.contains("\"disabled\":[") && json.contains("\"cookies\""));
        assertTrue(json, json.contains("\"action\":\"webview\"") && json.contains("\"type\":\"app\""));
        assertTrue(json, json.matches(".*\"disabled\":\\[[^\\]]*\\b1\\b.*"));
    }
}
