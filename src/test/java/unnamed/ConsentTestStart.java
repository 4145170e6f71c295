package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the consent module as the app does: its key and options as settings, localOnly on.
 */
final class ConsentTestStart {
    static final String KEY = RuntimeEnvironment.getApplication().getString(R.string.consent_api_key);

    private ConsentTestStart() {
    }

    /**
     * A fresh module (the singleton is dropped), started and waited for, ready event delivered.
     */
    static ConsentSdk start() throws Exception {
        ConsentSdk.instance = null;
        return start(ConsentSdk.getInstance());
    }

    static ConsentSdk start(ConsentSdk manager) throws Exception {
        manager.initialize(RuntimeEnvironment.getApplication(), KEY, null, null, null, true);
        long end = System.currentTimeMillis() + 20000;
        while (!manager.isReady() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    static NoticeBannerViewModel notice(ConsentSdk manager) {
        return new NoticeBannerViewModel(manager.configManager, manager.apiEventsRepository, manager.dispatcher, manager.languagesHelper, manager.languageManager);
    }
}
