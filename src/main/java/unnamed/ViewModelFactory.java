/*
 * Each factory pairs one ViewModel class with a creator function. create always runs the creator
 * and ignores the class it is asked for. getModel looks up the stored class in the owner's
 * ViewModelStore, so the creator runs only when that store has no instance of the class yet. The
 * static helpers build one factory per screen, and several of them are aliases that delegate to
 * another helper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

import kotlin.jvm.functions.Function0;

/**
 * Builds the consent screens' view models; getModel (also get, obtain) keeps one per owner and
 * class.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Class<? extends ViewModel> modelClass;
    public final Function0<? extends ViewModel> creator;

    public ViewModelFactory(Class<? extends ViewModel> modelClass, Function0<? extends ViewModel> creator) {
        this.modelClass = modelClass;
        this.creator = creator;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // getModel always requests the factory's own modelClass, so the unchecked cast matches the
        // type the creator returns.
        return (T) creator.invoke();
    }

    public ViewModel getModel(ViewModelStoreOwner owner) {
        // A new provider is made on each call, but instances live in the owner's store. Repeated
        // calls with the same owner return the same instance, and different owners get separate
        // ones.
        return new ViewModelProvider(owner, this).get(modelClass);
    }

    public ViewModel get(ViewModelStoreOwner owner) {
        // This is the same as getModel.
        return getModel(owner);
    }

    public ViewModel obtain(ViewModelStoreOwner owner) {
        // This is the same as getModel.
        return getModel(owner);
    }

    public static ViewModelFactory createNoticeBannerViewModel(ConfigManager configManager, ApiEventsRepository apiEventsRepository, EventDispatcher dispatcher, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        return new ViewModelFactory(NoticeBannerViewModel.class, () -> new NoticeBannerViewModel(configManager, apiEventsRepository, dispatcher, languagesHelper, resourcesHelper));
    }

    /**
     * This three-argument create builds SettingsViewModel, while the five-argument create below
     * builds VendorsViewModel.
     */
    public static ViewModelFactory create(ConfigManager configManager, EventDispatcher dispatcher, LanguagesHelper languagesHelper) {
        return new ViewModelFactory(SettingsViewModel.class, () -> new SettingsViewModel(configManager, dispatcher, languagesHelper));
    }

    public static ViewModelFactory createTVDataProcessingDetail(ConfigManager configManager, EventDispatcher dispatcher, LanguagesHelper languagesHelper) {
        // Because instances are stored by class, this factory and create used on one owner share a
        // single SettingsViewModel.
        return create(configManager, dispatcher, languagesHelper);
    }

    public static ViewModelFactory createTVConsentNoticeViewModelFactory(ConfigManager configManager, ApiEventsRepository apiEventsRepository, EventDispatcher dispatcher, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper, UiProvider uiProvider) {
        return new ViewModelFactory(TvConsentNoticeViewModel.class, () -> new TvConsentNoticeViewModel(configManager, apiEventsRepository, dispatcher, languagesHelper, resourcesHelper, uiProvider));
    }

    public static ViewModelFactory create(ConfigManager configManager, EventDispatcher dispatcher, ConsentData consentData, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        // Every vendors-list factory helper here ends in this one.
        return new ViewModelFactory(VendorsViewModel.class, () -> new VendorsViewModel(configManager, dispatcher, consentData, languagesHelper, resourcesHelper));
    }

    public static ViewModelFactory createVendorsViewModelFactory(ConfigManager configManager, EventDispatcher dispatcher, ConsentData consentData, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        // This is an alias for the five-argument create.
        return create(configManager, dispatcher, consentData, languagesHelper, resourcesHelper);
    }

    public static ViewModelFactory createDeviceStorageDisclosuresViewModelFactory(ConfigManager configManager, ConsentData consentData, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        return new ViewModelFactory(DeviceStorageDisclosuresViewModel.class, () -> new DeviceStorageDisclosuresViewModel(languagesHelper));
    }

    public static ViewModelFactory createTVVendorsViewModel(ConfigManager configManager, EventDispatcher dispatcher, ConsentData consentData, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper, Object configuration, Object consentState) {
        // The TV vendors list gets the same VendorsViewModel factory as the phone list.
        return create(configManager, dispatcher, consentData, languagesHelper, resourcesHelper);
    }

    public static ViewModelFactory createTVDeviceStorageDisclosuresViewModelFactory(ConfigManager configManager, ConsentData consentData, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        // The TV storage disclosures screen uses the same factory as the phone screen.
        return createDeviceStorageDisclosuresViewModelFactory(configManager, consentData, languagesHelper, resourcesHelper);
    }
}
