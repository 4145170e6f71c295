package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the selected vendor's consent (2 on, 0 off) and legitimate-interest objection (0 no
 * objection, 2 objection).
 */
public class VendorDetailViewModel extends ViewModel {
    public final ConfigManager configurationRepository;
    public final EventDispatcher2 eventsRepository;
    public final ConsentData vendorRepository;
    public final LanguagesHelper languagesHelper;
    public final LocaleContextHolder resourcesHelper;
    public final MutableLiveData<Integer> consentState = new MutableLiveData<>();
    public final MutableLiveData<Integer> legitimateInterestState = new MutableLiveData<>();

    public VendorDetailViewModel(ConfigManager configurationRepository, EventDispatcher2 eventsRepository, ConsentData vendorRepository, LanguagesHelper languagesHelper, LocaleContextHolder resourcesHelper) {
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.vendorRepository = vendorRepository;
        this.languagesHelper = languagesHelper;
        this.resourcesHelper = resourcesHelper;
    }

    /**
     * Re-emits both states so observers redraw the toggles.
     */
    public void refreshState() {
        consentState.setValue(consentState.getValue());
        legitimateInterestState.setValue(legitimateInterestState.getValue());
    }
}
