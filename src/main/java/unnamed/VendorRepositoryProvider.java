package unnamed;

import javax.inject.Provider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VendorRepositoryProvider implements Provider {
    public final Provider<ConfigManager> configurationProvider;
    public final Provider<LanguagesHelper> languagesHelperProvider;
    public final RepositoriesModule module;

    public VendorRepositoryProvider(RepositoriesModule module, Provider<ConfigManager> configurationProvider, Provider<LanguagesHelper> languagesHelperProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.languagesHelperProvider = languagesHelperProvider;
    }

    /**
     * Builds a new ConsentData on every call, and nothing is cached here. Both providers are
     * read before the checks, so a null from either fails here, named by parameter, instead of
     * inside ConsentData.
     */
    @Override
    public Object get() {
        RepositoriesModule repositoriesModule = this.module;
        ConfigManager configurationRepository = this.configurationProvider.get();
        LanguagesHelper languagesHelper = this.languagesHelperProvider.get();
        Objects.requireNonNull(repositoriesModule);
        Intrinsics.checkNotNullParameter(configurationRepository, "configuration");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        return new ConsentData(configurationRepository, languagesHelper);
    }
}
