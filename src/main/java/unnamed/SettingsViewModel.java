package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends DataProcessingViewModel {
    public SettingsViewModel(ConfigManager configurationRepository, EventDispatcher eventsRepository, LanguagesHelper languagesHelper) {
        super(configurationRepository, eventsRepository, languagesHelper);
        // These null checks run only after super has already received the same arguments.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
    }
}
