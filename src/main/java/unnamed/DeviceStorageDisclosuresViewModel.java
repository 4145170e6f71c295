package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The device storages a vendor discloses, as its detail lists them.
 */
public class DeviceStorageDisclosuresViewModel extends ViewModel {
    public final LanguagesHelper languagesHelper;
    public String vendorName;
    public List<DeviceStorageDisclosure> disclosures = new ArrayList<>();

    public DeviceStorageDisclosuresViewModel(LanguagesHelper languagesHelper) {
        this.languagesHelper = languagesHelper;
    }

    public List<DeviceStorageDisclosure> getDisclosures() {
        return disclosures;
    }

    public void setDisclosures(List<DeviceStorageDisclosure> disclosures) {
        this.disclosures = disclosures == null ? new ArrayList<>() : disclosures;
    }
}
