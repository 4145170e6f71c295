package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Function;

import contentserver.ContentServer;

/**
 * Starts the consent module on a TV, where it reads its configuration from its base URL: the
 * content server stand-in serves the bundled configuration there (GET /KEY/didomi_config.json),
 * and the base URL setting points at it.
 */
final class TvConsentStart {
    static ContentServer server;
    static Path folder;

    private TvConsentStart() {
    }

    static ConsentSdk start() throws Exception {
        return start(Function.identity());
    }

    /** Serves the configuration as edited (given the server's base URL is in baseUrl). */
    static ConsentSdk start(Function<String, String> editConfig) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The television qualifier leaves Robolectric's UI mode manager undecided
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        folder = Files.createTempDirectory("consent");
        Path config = folder.resolve(ConsentTestStart.KEY + "/didomi_config.json");
        Files.createDirectories(config.getParent());
        server = new ContentServer(0, folder).start();
        try (InputStream asset = app.getAssets().open("didomi_config.json")) {
            Files.write(config, editConfig.apply(new String(asset.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        ConsentSdk.instance = null;
        ConsentSdk manager = ConsentSdk.getInstance();
        manager.initialize(new BaseUrlApplication(app, server.baseUrl()), ConsentTestStart.KEY, null, null, null, true);
        long end = System.currentTimeMillis() + 20000;
        while (!manager.isReady() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** The activity the UI provider starts from a host activity, created and shown. */
    static <T extends FragmentActivity> T started(FragmentActivity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs what is due, with frames and the slide animations. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The app with its consent_base_url setting pointed at the content server. */
    static final class BaseUrlApplication extends Application {
        final String baseUrl;
        Resources resources;

        BaseUrlApplication(Application app, String baseUrl) {
            attachBaseContext(app);
            this.baseUrl = baseUrl;
        }

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.consent_base_url ? baseUrl : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }
}
