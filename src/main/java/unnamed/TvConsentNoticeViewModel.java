package unnamed;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

/**
 * The TV notice's model: the notice texts and actions, the UI provider, and whether the notice was
 * dismissed.
 */
public final class TvConsentNoticeViewModel extends NoticeBannerViewModel {
    public final DismissUnitState dismissState = new DismissUnitState();
    public final UiProvider uiProvider;

    public TvConsentNoticeViewModel(ConfigManager configuration, ApiEventsRepository apiEventsRepository, EventDispatcher eventDispatcher, LanguagesHelper languagesHelper, LocaleContextHolder themeHelper, UiProvider uiProvider) {
        super(configuration, apiEventsRepository, eventDispatcher, languagesHelper, themeHelper);
        this.uiProvider = uiProvider;
    }
}
