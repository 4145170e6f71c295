/*
 * Supplies a new LocationCountryResolver each time get() is called, built from a fresh lookup of
 * each of the four injected providers. The providers are stored at construction and read only
 * inside get(). Whatever scoping those providers apply therefore decides whether separate
 * resolvers share collaborators.
 */
package unnamed;

import javax.inject.Provider;

import io.didomi.sdk.remote.ConnectivityHelper;

public final class ConsentPresenterFactory implements Provider {
    public final Provider<ConfigManager> configurationProvider;
    public final Provider<ConnectivityHelper> connectivityHelperProvider;
    public final Provider<HttpRequestHelper> contextHelperProvider;
    public final Provider<ContextHolder> dataProvider;

    public ConsentPresenterFactory(
            Provider<ConfigManager> configurationProvider,
            Provider<ConnectivityHelper> connectivityHelperProvider,
            Provider<HttpRequestHelper> contextHelperProvider,
            Provider<ContextHolder> dataProvider) {
        this.configurationProvider = configurationProvider;
        this.connectivityHelperProvider = connectivityHelperProvider;
        this.contextHelperProvider = contextHelperProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        ConfigManager configurationRepository = this.configurationProvider.get();
        ConnectivityHelper connectivityHelper = this.connectivityHelperProvider.get();
        HttpRequestHelper contextHelper = this.contextHelperProvider.get();
        ContextHolder androidDataRepository = this.dataProvider.get();
        // Argument order must follow the resolver's constructor: configuration, connectivity,
        // request helper, then context holder; each provider is read exactly once per call.
        return new LocationCountryResolver(configurationRepository, connectivityHelper, contextHelper, androidDataRepository);
    }
}
