/*
 * Factory that builds a new ConsentViewModel on every get call from ten injected providers. Each
 * provider is asked for its value at that moment, once per call, so the view model gets whatever
 * instances those providers hand out. Nothing is cached, so two get calls produce two separate
 * view models.
 */
package unnamed;

import javax.inject.Provider;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

public final class ConsentModelProvider implements Provider {
    public final Provider<ApiEventsRepository> apiEventsRepositoryProvider;
    public final Provider<ConfigManager> configProvider;
    public final Provider<ConsentData> consentProvider;
    public final Provider<UiProvider> dialogControllerProvider;
    public final Provider<EventDispatcher> eventsRepositoryProvider;
    public final Provider<ConsentManager> redeemStateProvider;
    public final Provider<LanguagesHelper> organizationUserProvider;
    public final Provider<UserChoicesInfoProvider> purposesProvider;
    public final Provider<LocaleContextHolder> userStatusProvider;
    public final Provider<SdkConfig> vendorsProvider;

    /**
     * Parameters are matched to fields by type, not by the field names; for example, the
     * ConsentManager provider is stored in redeemStateProvider and the SdkConfig provider in
     * vendorsProvider.
     */
    public ConsentModelProvider(Provider<ApiEventsRepository> apiEventsRepositoryProvider, Provider<ConfigManager> configProvider, Provider<ConsentManager> redeemStateProvider, Provider<SdkConfig> vendorsProvider, Provider<EventDispatcher> eventsRepositoryProvider, Provider<LanguagesHelper> organizationUserProvider, Provider<LocaleContextHolder> userStatusProvider, Provider<UserChoicesInfoProvider> purposesProvider, Provider<UiProvider> dialogControllerProvider, Provider<ConsentData> consentProvider) {
        this.apiEventsRepositoryProvider = apiEventsRepositoryProvider;
        this.configProvider = configProvider;
        this.redeemStateProvider = redeemStateProvider;
        this.vendorsProvider = vendorsProvider;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.organizationUserProvider = organizationUserProvider;
        this.userStatusProvider = userStatusProvider;
        this.purposesProvider = purposesProvider;
        this.dialogControllerProvider = dialogControllerProvider;
        this.consentProvider = consentProvider;
    }

    @Override
    public Object get() {
        // Values are passed in constructor parameter order, not field declaration order: api
        // events, config, ConsentManager, SdkConfig, events, LanguagesHelper, LocaleContextHolder,
        // UserChoicesInfoProvider, UiProvider, ConsentData.
        return new ConsentViewModel(this.apiEventsRepositoryProvider.get(), this.configProvider.get(), this.redeemStateProvider.get(), this.vendorsProvider.get(), this.eventsRepositoryProvider.get(), this.organizationUserProvider.get(), this.userStatusProvider.get(), this.purposesProvider.get(), this.dialogControllerProvider.get(), this.consentProvider.get());
    }
}
