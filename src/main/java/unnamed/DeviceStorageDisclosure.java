package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One storage a vendor uses on the device.
 */
public class DeviceStorageDisclosure {
    @SerializedName("identifier")
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public boolean isEmpty() {
        return identifier == null || Strings.isBlank(identifier);
    }
}
