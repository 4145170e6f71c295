/*
 * Turns the selected DataProcessing item's name, description and legal description into display
 * text by looking each up as a resource name in LanguagesHelper. Only getDescriptionLegal
 * tolerates a missing value, and returns an empty string for it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The additional data processing chosen on the preferences, with its translated texts.
 */
public class DataProcessingViewModel extends ViewModel {
    public final ConfigManager configurationRepository;
    public final EventDispatcher eventsRepository;
    public final LanguagesHelper languagesHelper;
    /**
     * Must be set before any getter is called, or the getters throw NullPointerException.
     */
    public DataProcessing selectedDataProcessing;

    public DataProcessingViewModel(ConfigManager configurationRepository, EventDispatcher eventsRepository, LanguagesHelper languagesHelper) {
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
    }

    public String getTitle() {
        return languagesHelper.getResourceStringByName(selectedDataProcessing.getName());
    }

    public String getDescription() {
        return languagesHelper.getResourceStringByName(selectedDataProcessing.getDescription());
    }

    public String getDescriptionLegal() {
        String legal = selectedDataProcessing.getDescriptionLegal();
        return legal == null ? "" : languagesHelper.getResourceStringByName(legal);
    }
}
