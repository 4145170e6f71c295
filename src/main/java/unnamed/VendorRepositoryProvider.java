package unnamed;

import java.util.Objects;

public final class VendorRepositoryProvider implements ValueProvider {
    public final ValueProvider<ConfigurationRepository> configurationProvider;
    public final ValueProvider<LanguagesHelper> languagesHelperProvider;
    public final RepositoriesModule module;

    public VendorRepositoryProvider(RepositoriesModule module, ValueProvider<ConfigurationRepository> configurationProvider, ValueProvider<LanguagesHelper> languagesHelperProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.languagesHelperProvider = languagesHelperProvider;
    }

    /**
     * Builds a new VendorRepository on every call, and nothing is cached here. Both providers are
     * read before the checks, so a null from either fails here, named by parameter, instead of
     * inside VendorRepository.
     */
    @Override
    public Object get() {
        RepositoriesModule repositoriesModule = this.module;
        ConfigurationRepository configurationRepository = this.configurationProvider.get();
        LanguagesHelper languagesHelper = this.languagesHelperProvider.get();
        Objects.requireNonNull(repositoriesModule);
        NullChecks.checkParameterNotNull(configurationRepository, "configuration");
        NullChecks.checkParameterNotNull(languagesHelper, "languagesHelper");
        return new VendorRepository(configurationRepository, languagesHelper);
    }
}
