/*
 * Sets up the consent module in dependency order and stores each object on the manager. It loads
 * the configuration and vendor list, then builds language, consent, storage, location and UI
 * objects, marks the manager ready under its lock and posts the ready event to the main thread.
 * Any exception along the way is logged and posts a configuration error event instead.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import io.didomi.sdk.apiEvents.ApiEventsRepository;
import io.didomi.sdk.receivers.LanguageReceiver;
import io.didomi.sdk.remote.ConnectivityHelper;

/**
 * The consent module's start, run in the background by ConsentSdk.initialize: loads the
 * configuration, builds the module's objects into the manager, marks it ready and tells the
 * queued ready-listeners on the main thread.
 */
public class InitRunnable implements Runnable {
    /**
     * The TCF document: purposes, special features, configured vendors, languages and the
     * countries where consent applies.
     */
    public static final String TCF_ASSET = "didomi_tcf_config.json";

    public final ConsentSdk manager;
    public final Application application;
    public final ConfigOptions options;

    public InitRunnable(ConsentSdk manager, Application application, ConfigOptions options) {
        this.manager = manager;
        this.application = application;
        this.options = options;
    }

    @Override
    public void run() {
        // Bound to the main looper, so it works from this background thread and makes both outcome
        // events reach listeners on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            // Built first because the HTTP helper takes its user agent from it and the config
            // manager reads it.
            SdkConfig configuration = new SdkConfig(application, options);
            manager.configuration = configuration;
            ConnectivityHelper connectivityHelper = new ConnectivityHelper(application);
            manager.connectivityHelper = connectivityHelper;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(configuration);
            // The file cache fetches through the connectivity and HTTP helpers, so those must
            // exist first.
            RemoteFileCache remoteFileCache = new RemoteFileCache(application, connectivityHelper, httpRequestHelper);

            ConfigManager configManager = new ConfigManager(remoteFileCache, configuration, options);
            manager.configManager = configManager;
            configManager.purposeMapper = new ToStringMapper();
            // The bundled TCF asset is parsed with the config manager's parser into translations
            // before the configuration is fetched.
            configManager.translations = configManager.jsonParser.fromJson(ConfigManager.readAsset(application, TCF_ASSET), SdkConfigurationTcfV2.class);
            configManager.configCache = configManager.getConfig();
            // A null configuration aborts the whole start: the throw lands in the catch below, and
            // ready is never set.
            if (configManager.configCache == null) {
                throw new Exception("Unable to load the configuration");
            }
            // The vendor list loaded depends on the configuration's isEnabled answer.
            configManager.iabVendorList = configManager.getIabVendorList(configManager.isEnabled());

            manager.languageManager = new LocaleContextHolder(application);
            // The languages helper needs both the config manager and the language manager, and
            // consent data needs the languages helper, so this order is fixed.
            manager.languagesHelper = new LanguagesHelper(configManager, manager.languageManager);
            manager.consentData = new ConsentData(configManager, manager.languagesHelper);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
            manager.sharedPreferences = preferences;
            manager.consentStorage = new TcfConsentStorage();
            manager.apiEventsRepository = new ApiEventsRepository();
            // The consent manager takes the preferences, consent data, config manager, storage and
            // languages helper created above, so it comes after all of them.
            manager.consentManager = new ConsentManager(preferences, manager.consentData, configManager, manager.consentStorage, manager.languagesHelper);
            manager.userData = new UserIdStore(preferences);
            manager.locationCountryResolver = new LocationCountryResolver(configManager, connectivityHelper, httpRequestHelper, new ContextHolder(application));

            // TV devices get the TV dialog navigator and all other devices the phone one.
            if (configuration.isTvDevice()) {
                manager.uiController = new TVDialogNavigator();
            } else {
                manager.uiController = new PhoneDialogNavigator();
            }
            manager.fragmentController = new FragmentController();
            manager.notifier = ConsentChangeNotifier.DEFAULT;
            manager.userChoicesRepository = new UserChoicesInfoProvider();
            ComponentProvider.init(application, manager.dispatcher, new OrganizationUserRepository(), options);
            manager.trackAppLaunch(application);
            application.registerReceiver(new LanguageReceiver(application), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));

            // Setting ready under the manager's lock lets code that holds the same lock see a
            // consistent state.
            synchronized (manager.getLock()) {
                manager.setReady(true);
            }
            // Posted only after ready is set, so listeners run on the main thread and see a ready
            // manager.
            mainHandler.post(() -> manager.dispatcher.dispatch(new SdkInitializedEvent()));
        } catch (Exception e) {
            ConsentLog.error("Unable to initialize the SDK", e);
            // Objects assigned before the failure stay on the manager, and listeners get a
            // configuration error instead of the initialized event.
            mainHandler.post(() -> manager.dispatcher.dispatch(new ConfigErrorEvent()));
        }
    }
}
