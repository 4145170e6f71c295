/*
 * Builds a new ConsentManager on each get() from five injected providers. It queries every
 * provider, null-checks the module and each result, then passes the five results to the
 * ConsentManager constructor. The field names do not follow the types: vendorRepositoryProvider
 * yields ConsentData and tcfRepositoryProvider yields ConsentStorage, and the check labels follow
 * the field names.
 */
package unnamed;

import javax.inject.Provider;

import android.content.SharedPreferences;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentStorageFactory implements Provider {
    public final ConsentModule module;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<ConsentData> vendorRepositoryProvider;

    public final Provider<ConfigManager> configurationRepositoryProvider;

    public final Provider<ConsentStorage> tcfRepositoryProvider;

    public final Provider<LanguagesHelper> languagesHelperProvider;


    /**
     * Stores the providers without calling them, so dependencies are resolved only when get()
     * runs.
     */
    public ConsentStorageFactory(ConsentModule module,
                                 Provider<SharedPreferences> sharedPreferencesProvider,
                                 Provider<ConsentData> vendorRepositoryProvider,
                                 Provider<ConfigManager> configurationRepositoryProvider,
                                 Provider<ConsentStorage> tcfRepositoryProvider,
                                 Provider<LanguagesHelper> languagesHelperProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.tcfRepositoryProvider = tcfRepositoryProvider;
        this.languagesHelperProvider = languagesHelperProvider;
    }

    /**
     * Returns a new ConsentManager on every call, with no caching here, so any sharing of one
     * instance has to come from the scope that calls it.
     */
    @Override
    public Object get() {
        ConsentModule consentModule = module;
        // All five provider lookups run before any check, so a null result is reported only after
        // every provider has been queried. The failing check names the parameter, for example
        // vendorRepository for a null ConsentData.
        SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
        ConsentData consentDataRepository = vendorRepositoryProvider.get();
        ConfigManager configurationRepository = configurationRepositoryProvider.get();
        ConsentStorage tCFRepository = tcfRepositoryProvider.get();
        LanguagesHelper languagesHelper = languagesHelperProvider.get();
        Objects.requireNonNull(consentModule);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(consentDataRepository, "vendorRepository");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(tCFRepository, "tcfRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");

        return new ConsentManager(sharedPreferences,
                consentDataRepository,
                configurationRepository,
                tCFRepository,
                languagesHelper);
    }
}
