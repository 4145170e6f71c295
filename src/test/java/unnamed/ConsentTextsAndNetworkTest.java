/*
 * Checks how the consent module picks its texts by language, and how its remote file cache and
 * country resolver behave when there is no network. Each test starts a fresh module through
 * ConsentTestStart and builds its own cache, HTTP helper or resolver from that module's
 * configuration. Being offline is simulated by clearing the active network on the shadow
 * connectivity manager. That state lasts for the rest of the test, so the waiting-fetch test saves
 * the original network info and puts it back itself. The waiting-fetch test serves the remote file
 * from a local HTTP server on a free loopback port.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.didomi.sdk.remote.ConnectivityHelper;

@RunWith(RobolectricTestRunner.class)
public class ConsentTextsAndNetworkTest {

    /**
     * With a null active network, the connectivity helpers built after this call are expected to
     * report no connection; nothing in this class switches the network back except the
     * waiting-fetch test.
     */
    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void textsFallBackFromTheLanguageToTheDefaultLanguageToResourcesToTheKey() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        LanguagesHelper texts = manager.languagesHelper;
        // A fresh start in this environment resolves to English, so the English notice title and
        // agree label are expected.
        assertEquals("en", texts.getCurrentLanguage());
        assertEquals("Your privacy", texts.getText("notice_title"));
        assertEquals("Agree and close", ConsentTestStart.notice(manager).getAgreeText());
        assertTrue(ConsentTestStart.notice(manager).getNoticeBannerMessage().endsWith("ads on RTL."));

        // Everything below checks the lookup order: the current language first, then the default
        // language, then app resources, then the key itself.
        manager.setLanguage("fr");

        assertEquals("fr", texts.getCurrentLanguage());
        assertEquals("Votre vie privée", texts.getText("notice_title"));
        // Partners_title has no French entry here, so it falls back to the English text.
        assertEquals("Our partners", texts.getText("partners_title"));
        // Consent_off comes from neither language table and is read from the app's string
        // resources.
        assertEquals("Consent off", texts.getText("consent_off"));
        // A key found nowhere is returned unchanged, so callers never get null back.
        assertEquals("no_such_text", texts.getText("no_such_text"));
        // Purpose names in the consent data follow the language switch too.
        assertEquals("Mesure d'audience", manager.consentData.getPurpose("audience").getName());

        // The malformed locale and the unsupported language are both ignored, so the language set
        // before them, French, stays current.
        manager.setLanguage("xx_YY");
        manager.setLanguage("de");
        assertEquals("fr", texts.getCurrentLanguage());
    }

    @Test
    public void remoteFileCacheFallsBackToTheBundledAssetWhenOffline() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        goOffline();
        ConnectivityHelper connectivity = new ConnectivityHelper(RuntimeEnvironment.getApplication());
        RemoteFileCache cache = new RemoteFileCache(RuntimeEnvironment.getApplication(), connectivity, new HttpRequestHelper(manager.configuration));
        // Nothing is expected to answer on port 9 of loopback, and offline the fetch should not
        // even be tried. The bundled asset named in this request is the one compared against
        // below.
        RequestParams params = new RequestParams("http://127.0.0.1:9/didomi_config.json", true, "offline_cache.json", 3600,
                "didomi_iab_config_v2.json", false, 0L, false);

        String content = cache.getContent(params);

        // Line breaks are removed from the cache's content because the asset reader's output has
        // none; without this the two would not compare equal.
        assertEquals(ConfigManager.readAsset(RuntimeEnvironment.getApplication(), "didomi_iab_config_v2.json"), content.replace("\n", ""));
    }

    @Test
    public void everyFetchWaitingOfflineGoesOnWhenTheConnectionIsBack() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        // Port 0 lets the system pick a free port, which is read back when the request URLs are
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved before going offline so it can be restored once both
        // fetches are waiting.
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        goOffline();
        RemoteFileCache cache = new RemoteFileCache(RuntimeEnvironment.getApplication(),
                new ConnectivityHelper(RuntimeEnvironment.getApplication()), new HttpRequestHelper(manager.configuration));
        String[] contents = new String[2];
        Thread[] threads = new Thread[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            // Each request gets its own cache file name, so the two fetches do not share a cache
            // entry and both must really reach the server.
            RequestParams params = new RequestParams("http://127.0.0.1:" + server.getAddress().getPort() + "/config.json", true,
                    "waiting" + n + ".json", 3600, null, false, 60000L, false);
            // With no connection, fetchContent is expected to block inside this thread until it is
            // told the network is back.
            threads[n] = new Thread(() -> contents[n] = cache.fetchContent(params, 0, 0, true));
            threads[n].start();
        }
        // Both threads must show TIMED_WAITING before the network returns, which shows both
        // fetches are parked. The 10 s limit keeps the test from hanging if they never park.
        long end = System.currentTimeMillis() + 10000;
        while ((threads[0].getState() != Thread.State.TIMED_WAITING || threads[1].getState() != Thread.State.TIMED_WAITING)
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        // The network is restored before onBackOnline, so the woken fetches see a connection when
        // they retry.
        shadowOf(connectivityManager).setActiveNetworkInfo(online);
        // A single call must release every waiting fetch; if only one woke, the second result
        // would stay null.
        cache.onBackOnline();
        // The joins have time limits, so a fetch that stays stuck fails the assertions instead of
        // blocking the run.
        threads[0].join(5000);
        threads[1].join(5000);
        server.stop(0);

        assertEquals("{\"ok\":true}", contents[0]);
        assertEquals("{\"ok\":true}", contents[1]);
    }

    @Test
    public void countryResolverGivesNoCountryWithoutPermissionLocationOrNetwork() throws Exception {
        ConsentSdk manager = ConsentTestStart.start();
        goOffline();
        // The config manager is built with a null first argument and the key from
        // ConsentTestStart, apart from the running module.
        ConfigManager configManager = new ConfigManager(null, manager.configuration, new ConfigOptions(ConsentTestStart.KEY, null, null, null, true, null, null));
        // Setting locationDisabled to false allows location lookups, so only the missing
        // permission and network can explain the null result.
        configManager.configCache = new Gson().fromJson("{\"app\": {\"locationDisabled\": false}}", RemoteConfig.class);
        ConnectivityHelper connectivity = new ConnectivityHelper(RuntimeEnvironment.getApplication());
        HttpRequestHelper http = new HttpRequestHelper(manager.configuration);
        ContextHolder context = new ContextHolder(RuntimeEnvironment.getApplication());

        // With no permission and no network, no country code is set.
        assertNull(new LocationCountryResolver(configManager, connectivity, http, context).countryCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting coarse location alone is not enough: offline and with no location available,
        // the country code is still null.
        assertNull(new LocationCountryResolver(configManager, connectivity, http, context).countryCode);
    }
}
