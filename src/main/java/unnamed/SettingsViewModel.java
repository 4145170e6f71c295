package unnamed;

public final class SettingsViewModel extends DataProcessingViewModel {
    public SettingsViewModel(ConfigManager configurationRepository, EventDispatcher2 eventsRepository, LanguagesHelper languagesHelper) {
        super(configurationRepository, eventsRepository, languagesHelper);
        // These cb0.e calls run only after super has already received the same arguments.
        cb0.e(configurationRepository, "configurationRepository");
        cb0.e(eventsRepository, "eventsRepository");
        cb0.e(languagesHelper, "languagesHelper");
    }
}
