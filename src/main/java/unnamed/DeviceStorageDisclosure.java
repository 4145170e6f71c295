/*
 * A Gson-mapped record of one device storage, with fields read from the identifier, type and
 * domain JSON keys. isEmpty treats a null or blank identifier as no entry.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One storage a vendor uses on the device.
 */
public class DeviceStorageDisclosure {
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("type")
    private String type;
    @SerializedName("domain")
    private String domain;

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isEmpty() {
        return identifier == null || Strings.isBlank(identifier);
    }
}
