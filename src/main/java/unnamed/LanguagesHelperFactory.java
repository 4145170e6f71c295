package unnamed;

public final class LanguagesHelperFactory implements a80 {
    public final a80<ConfigManager> configurationRepositoryProvider;
    public final a80<LocaleContextHolder> helperProvider;

    public LanguagesHelperFactory(a80<ConfigManager> configurationRepositoryProvider, a80<LocaleContextHolder> helperProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Builds a new LanguagesHelper on every call from the current values of both providers.
     */
    @Override
    public Object get() {
        return new LanguagesHelper(this.configurationRepositoryProvider.get(), this.helperProvider.get());
    }
}
