/*
 * Builds the consent screens' objects by hand. The constructor stores four holders, reads the
 * ConsentSdk singleton once and wraps suppliers over its fields in one ConsentModelProvider. A
 * synchronized lazy provider makes the ConsentViewModel on the first get and returns that same
 * instance afterwards, and all three Provider fields refer to it.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The consent screens' graph: ConsentModelProvider wired to the objects the module's start built
 * into ConsentSdk, behind one cached provider so that the screens open together share one
 * ConsentViewModel.
 */
public final class DaggerConsentComponent implements ConsentComponent {
    public final OrganizationUserHolder organizationUserHolder;
    public final ContextHolder contextHolder;
    public final ConfigOptionsHolder configOptionsHolder;
    public final EventsRepositoryHolder eventsRepositoryHolder;
    public final Provider<ConsentViewModel> consentModelProvider;
    public final Provider<ConsentViewModel> viewModelProvider;
    public final Provider<ConsentViewModel> consentModel;

    public DaggerConsentComponent(OrganizationUserHolder organizationUserHolder, CoreModule coreModule, NetworkModule networkModule,
                                  ContextHolder contextHolder, ConfigOptionsHolder configOptionsHolder, ViewModelModule viewModelModule,
                                  DeviceModule deviceModule, ConsentModule consentModule, EventsRepositoryHolder eventsRepositoryHolder,
                                  ProvidesModule providesModule, ConsentRepositoryModule consentRepositoryModule, Object marker) {
        this.organizationUserHolder = organizationUserHolder;
        this.contextHolder = contextHolder;
        this.configOptionsHolder = configOptionsHolder;
        this.eventsRepositoryHolder = eventsRepositoryHolder;
        // The singleton is captured here, but each lambda reads its field only when the supplier
        // is called. The values used are therefore the ones ConsentSdk holds at that moment, not
        // at construction.
        ConsentSdk manager = ConsentSdk.getInstance();
        ConsentModelProvider models = new ConsentModelProvider(
                () -> manager.apiEventsRepository,
                () -> manager.configManager,
                () -> manager.consentManager,
                () -> manager.configuration,
                () -> eventsRepositoryHolder.eventsRepository,
                () -> manager.languagesHelper,
                () -> manager.languageManager,
                () -> manager.userChoicesRepository,
                () -> manager.uiController,
                () -> manager.consentData);
        // synchronized so that concurrent first calls still create only one model. The cast
        // requires models.get() to return a ConsentViewModel, or it throws ClassCastException.
        Provider<ConsentViewModel> shared = new Provider<ConsentViewModel>() {
            private ConsentViewModel model;

            @Override
            public synchronized ConsentViewModel get() {
                if (model == null) {
                    model = (ConsentViewModel) models.get();
                }
                return model;
            }
        };
        // All three fields share one provider, so each of them yields the same model instance.
        this.consentModelProvider = shared;
        this.viewModelProvider = shared;
        this.consentModel = shared;
    }
}
