package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.didomi.sdk.remote.ConnectivityHelper;

@RunWith(RobolectricTestRunner.class)
public class ConsentTextsAndNetworkTest {

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void textsFallBackFromTheLanguageToTheDefaultLanguageToResourcesToTheKey() throws Exception {
        ConsentManager2 manager = ConsentTestStart.start();
        LanguagesHelper texts = manager.languagesHelper;
        assertEquals("en", texts.getCurrentLanguage());
        assertEquals("Your privacy", texts.getText("notice_title"));
        assertEquals("Agree and close", ConsentTestStart.notice(manager).getAgreeText());
        assertTrue(ConsentTestStart.notice(manager).getNoticeBannerMessage().endsWith("ads on RTL."));

        manager.setLanguage("fr");

        assertEquals("fr", texts.getCurrentLanguage());
        assertEquals("Votre vie privée", texts.getText("notice_title"));
        assertEquals("Our partners", texts.getText("partners_title"));
        assertEquals("Consent off", texts.getText("consent_off"));
        assertEquals("no_such_text", texts.getText("no_such_text"));
        assertEquals("Mesure d'audience", manager.consentData.getPurpose("audience").getName());

        manager.setLanguage("xx_YY");
        manager.setLanguage("de");
        assertEquals("fr", texts.getCurrentLanguage());
    }

    @Test
    public void remoteFileCacheFallsBackToTheBundledAssetWhenOffline() throws Exception {
        ConsentManager2 manager = ConsentTestStart.start();
        goOffline();
        ConnectivityHelper connectivity = new ConnectivityHelper(RuntimeEnvironment.getApplication());
        RemoteFileCache cache = new RemoteFileCache(RuntimeEnvironment.getApplication(), connectivity, new HttpRequestHelper(manager.configuration));
        RequestParams params = new RequestParams("http://127.0.0.1:9/didomi_config.json", true, "offline_cache.json", 3600,
                "didomi_iab_config_v2.json", false, 0L, false);

        String content = cache.getContent(params);

        assertEquals(ConfigManager.readAsset(RuntimeEnvironment.getApplication(), "didomi_iab_config_v2.json"), content.replace("\n", ""));
    }

    @Test
    public void countryResolverGivesNoCountryWithoutPermissionLocationOrNetwork() throws Exception {
        ConsentManager2 manager = ConsentTestStart.start();
        goOffline();
        ConfigManager configManager = new ConfigManager(null, manager.configuration, new ConfigOptions(ConsentTestStart.KEY, null, null, null, true, null, null));
        configManager.configCache = new Gson().fromJson("{\"app\": {\"locationDisabled\": false}}", RemoteConfig.class);
        ConnectivityHelper connectivity = new ConnectivityHelper(RuntimeEnvironment.getApplication());
        HttpRequestHelper http = new HttpRequestHelper(manager.configuration);
        ContextHolder context = new ContextHolder(RuntimeEnvironment.getApplication());

        assertNull(new LocationCountryResolver(configManager, connectivity, http, context).countryCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(new LocationCountryResolver(configManager, connectivity, http, context).countryCode);
    }
}
