package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

import kotlin.jvm.functions.Function0;

/**
 * Builds one kind of the consent screens' view models; getModel finds the owner's instance or
 * stores a new one there.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Class<? extends ViewModel> type;
    public final Function0<? extends ViewModel> creator;

    public ViewModelFactory(Class<? extends ViewModel> type, Function0<? extends ViewModel> creator) {
        this.type = type;
        this.creator = creator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) creator.invoke();
    }

    public ViewModel getModel(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, this).get(type);
    }

    public ViewModel get(ViewModelStoreOwner owner) {
        return getModel(owner);
    }

    public static ViewModelFactory createTVConsentNoticeViewModelFactory(ConfigManager configurationRepository, ApiEventsRepository apiEventsRepository, EventDispatcher2 dispatcher, LanguagesHelper languagesHelper, LocaleContextHolder themeHelper, UiProvider uiProvider) {
        return new ViewModelFactory(TvConsentNoticeViewModel.class, () -> new TvConsentNoticeViewModel(configurationRepository, apiEventsRepository, dispatcher, languagesHelper, themeHelper, uiProvider));
    }

    public static ViewModelFactory create(ConfigManager configurationRepository, EventDispatcher2 eventsRepository, LanguagesHelper languagesHelper) {
        return new ViewModelFactory(SettingsViewModel.class, () -> new SettingsViewModel(configurationRepository, eventsRepository, languagesHelper));
    }

    public static ViewModelFactory createTVDataProcessingDetail(ConfigManager configurationRepository, EventDispatcher2 eventsRepository, LanguagesHelper languagesHelper) {
        return create(configurationRepository, eventsRepository, languagesHelper);
    }
}
