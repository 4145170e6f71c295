/*
 * Rebuilds a ConsentToken from the JSON ConsentToken.toJSON writes and resolves each stored id to
 * its object through ConsentData. parse copies the dates, TCF version and consent string. It then
 * hands each of the four choice objects to readPurposes or readVendors, which fill the token's
 * matching enabled and disabled maps.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

/**
 * Reads the token that ConsentToken.toJSON wrote; ids the catalogue no longer knows are dropped.
 */
public final class ConsentTokenParser {
    /**
     * A null string throws before any parsing. A missing date, tcfVersion or choice object makes
     * the getX call throw, while a missing consentString just leaves the field null.
     */
    public static ConsentToken parse(String json, ConsentData consentData) throws Exception {
        if (json == null) {
            throw new Exception("No consent token");
        }
        JSONObject object = new JSONObject(json);
        // The constructor's current-time dates are overwritten by the stored ones on the next
        // lines.
        ConsentToken token = new ConsentToken();
        token.createdDate = new Date(object.getLong("created"));
        token.updated = new Date(object.getLong("updated"));
        token.lastSyncDate = new Date(object.getLong("lastSync"));
        token.setTcfVersion(object.getInt("tcfVersion"));
        token.consentString = object.optString("consentString", null);
        readPurposes(object.getJSONObject("purposes"), consentData, token.enabledPurposes, token.disabledPurposes);
        readPurposes(object.getJSONObject("purposesLegInt"), consentData, token.enabledLegitimatePurposes, token.disabledLegitimatePurposes);
        readVendors(object.getJSONObject("vendors"), consentData, token.enabledVendors, token.disabledVendors);
        readVendors(object.getJSONObject("vendorsLegInt"), consentData, token.enabledLegitimateVendors, token.disabledLegitimateVendors);
        return token;
    }

    private static void readPurposes(JSONObject choices, ConsentData consentData, Map<String, Purpose> enabled, Map<String, Purpose> disabled) throws Exception {
        // Pass 0 reads the "enabled" array into enabled and pass 1 reads the "disabled" array into
        // disabled. Nothing removes an id from the other map, so an id listed in both arrays lands
        // in both maps.
        for (int pass = 0; pass < 2; pass++) {
            JSONArray ids = choices.getJSONArray(pass == 0 ? "enabled" : "disabled");
            for (int i = 0; i < ids.length(); i++) {
                Purpose purpose = consentData.getPurpose(ids.getString(i));
                if (purpose != null) {
                    (pass == 0 ? enabled : disabled).put(purpose.getId(), purpose);
                }
            }
        }
    }

    /**
     * Same two passes as readPurposes, with ids resolved through consentData.getVendor.
     */
    private static void readVendors(JSONObject choices, ConsentData consentData, Map<String, Vendor> enabled, Map<String, Vendor> disabled) throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            JSONArray ids = choices.getJSONArray(pass == 0 ? "enabled" : "disabled");
            for (int i = 0; i < ids.length(); i++) {
                Vendor vendor = consentData.getVendor(ids.getString(i));
                if (vendor != null) {
                    (pass == 0 ? enabled : disabled).put(vendor.getId(), vendor);
                }
            }
        }
    }
}
