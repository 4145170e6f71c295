package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    /**
     * IAB purpose numbers become the SDK ids of the TCF document's purposes (by iabId); other ids
     * stay as they are.
     */
    public static List<String> convertIds(TcfConfiguration configuration, List<String> ids) {
        List<String> converted = new ArrayList<>();
        for (String id : ids) {
            String sdkId = id;
            for (Purpose purpose : configuration.getPurposes()) {
                if (id.equals(purpose.getIabId())) {
                    sdkId = purpose.getId();
                    break;
                }
            }
            converted.add(sdkId);
        }
        return converted;
    }

    public static boolean hasVersion(RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig iab, int version) {
        return iab.getVersion() == version;
    }
}
