/*
 * Provider that constructs a new LanguagesHelper on every get(), passing in order the
 * configuration manager and the locale context holder taken from the two injected providers.
 */
package unnamed;

import javax.inject.Provider;

public final class LanguagesHelperFactory implements Provider {
    public final Provider<ConfigManager> configurationRepositoryProvider;
    public final Provider<LocaleContextHolder> helperProvider;

    public LanguagesHelperFactory(Provider<ConfigManager> configurationRepositoryProvider, Provider<LocaleContextHolder> helperProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new LanguagesHelper(this.configurationRepositoryProvider.get(), this.helperProvider.get());
    }
}
