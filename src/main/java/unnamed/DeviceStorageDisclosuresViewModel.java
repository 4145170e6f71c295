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

    // The TV disclosure detail pages through the list
    public int selectedIndex = -1;
    public DeviceStorageDisclosure selectedDisclosure;

    /** Selects the disclosure at the index; -1 or an index out of the list selects none. */
    public void selectDisclosure(int index) {
        if (index >= 0 && index < disclosures.size()) {
            selectedIndex = index;
            selectedDisclosure = disclosures.get(index);
        } else if (index == -1) {
            selectedIndex = -1;
            selectedDisclosure = null;
        }
    }

    /** The storage's kind and domain, one a line. */
    public String getDescription(DeviceStorageDisclosure disclosure) {
        StringBuilder description = new StringBuilder();
        if (disclosure.getType() != null) {
            description.append(disclosure.getType());
        }
        if (disclosure.getDomain() != null) {
            description.append(description.length() > 0 ? "\n" : "").append(disclosure.getDomain());
        }
        return description.toString();
    }
}
