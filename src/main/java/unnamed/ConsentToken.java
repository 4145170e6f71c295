/*
 * Holds a user's consent choices in eight id-keyed maps: enabled and disabled purposes and
 * vendors, each under consent and under legitimate interest. It also keeps created, updated and
 * last-sync dates, a TCF version and a consent string. updateConsent moves items between the two
 * maps of each pair through movePurposes and moveVendors, so a moved id is left only in its target
 * map, and it stamps updated only when a map really changed. toJSON writes the dates as epoch
 * milliseconds and each pair as an object of enabled and disabled id arrays, the shape
 * ConsentTokenParser reads back.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The user's consent choices: enabled and disabled purposes and vendors, for consent and for
 * legitimate interest, with the dates of the token.
 */
public class ConsentToken {
    public Date createdDate;
    public Date updated;
    public Date lastSyncDate;
    public String consentString;
    /**
     * Stays 0 until setTcfVersion is called, which ConsentTokenParser does from the stored value.
     */
    private int tcfVersion;
    /**
     * Each map is keyed by the item's getId(). The enabled and disabled maps of one kind form a
     * pair that updateConsent keeps apart for the ids it moves.
     */
    public Map<String, Purpose> enabledPurposes = new HashMap<>();
    public Map<String, Purpose> disabledPurposes = new HashMap<>();
    public Map<String, Purpose> enabledLegitimatePurposes = new HashMap<>();
    public Map<String, Purpose> disabledLegitimatePurposes = new HashMap<>();
    public Map<String, Vendor> enabledVendors = new HashMap<>();
    public Map<String, Vendor> disabledVendors = new HashMap<>();
    public Map<String, Vendor> enabledLegitimateVendors = new HashMap<>();
    public Map<String, Vendor> disabledLegitimateVendors = new HashMap<>();

    /**
     * All three dates start at the same instant. ConsentTokenParser replaces them with the stored
     * values straight away.
     */
    public ConsentToken() {
        Date now = new Date();
        createdDate = now;
        updated = now;
        lastSyncDate = now;
    }

    public int getTcfVersion() {
        return tcfVersion;
    }

    public void setTcfVersion(int tcfVersion) {
        this.tcfVersion = tcfVersion;
    }

    /**
     * Looks only at the consent vendor maps, not the legitimate-interest ones. Enabled is checked
     * first, so an id found in both maps reads as ENABLE, and an id in neither reads as UNKNOWN.
     */
    public ConsentStatus getVendorStatus(String vendorId) {
        if (enabledVendors.containsKey(vendorId)) {
            return ConsentStatus.ENABLE;
        }
        return disabledVendors.containsKey(vendorId) ? ConsentStatus.DISABLE : ConsentStatus.UNKNOWN;
    }

    /**
     * Each id getter returns a new HashSet of the keys, so a caller can change the set without
     * altering the token's maps.
     */
    public Set<String> getEnabledPurposeIds() {
        return new HashSet<>(enabledPurposes.keySet());
    }

    public Set<String> getDisabledPurposeIds() {
        return new HashSet<>(disabledPurposes.keySet());
    }

    public Set<String> getEnabledLegitimatePurposeIds() {
        return new HashSet<>(enabledLegitimatePurposes.keySet());
    }

    public Set<String> getDisabledLegitimatePurposeIds() {
        return new HashSet<>(disabledLegitimatePurposes.keySet());
    }

    public Set<String> getEnabledVendorIds() {
        return new HashSet<>(enabledVendors.keySet());
    }

    public Set<String> getDisabledVendorIds() {
        return new HashSet<>(disabledVendors.keySet());
    }

    public Set<String> getEnabledLegitimateVendorIds() {
        return new HashSet<>(enabledLegitimateVendors.keySet());
    }

    public Set<String> getDisabledLegitimateVendorIds() {
        return new HashSet<>(disabledLegitimateVendors.keySet());
    }

    /**
     * Moves each given item into its enabled or disabled map; null sets are skipped.
     *
     * @return true if any map changed
     */
    public boolean updateConsent(Set<Purpose> enabledPurposeSet, Set<Purpose> disabledPurposeSet,
                                 Set<Purpose> enabledLegIntPurposeSet, Set<Purpose> disabledLegIntPurposeSet,
                                 Set<Vendor> enabledVendorSet, Set<Vendor> disabledVendorSet,
                                 Set<Vendor> enabledLegIntVendorSet, Set<Vendor> disabledLegIntVendorSet) {
        // For each kind the enabled set is applied before the disabled set, so an item in both
        // ends up disabled. |= rather than || makes every move run even after a change has been
        // found.
        boolean changed = movePurposes(enabledPurposeSet, enabledPurposes, disabledPurposes);
        changed |= movePurposes(disabledPurposeSet, disabledPurposes, enabledPurposes);
        changed |= movePurposes(enabledLegIntPurposeSet, enabledLegitimatePurposes, disabledLegitimatePurposes);
        changed |= movePurposes(disabledLegIntPurposeSet, disabledLegitimatePurposes, enabledLegitimatePurposes);
        changed |= moveVendors(enabledVendorSet, enabledVendors, disabledVendors);
        changed |= moveVendors(disabledVendorSet, disabledVendors, enabledVendors);
        changed |= moveVendors(enabledLegIntVendorSet, enabledLegitimateVendors, disabledLegitimateVendors);
        changed |= moveVendors(disabledLegIntVendorSet, disabledLegitimateVendors, enabledLegitimateVendors);
        // Only a real change refreshes updated; lastSyncDate is left as it is.
        if (changed) {
            updated = new Date();
        }
        return changed;
    }

    /**
     * Removing the id from the other map counts as a change if it was there. Putting it counts
     * only if the id was new to the target map. Example: "a" in from and absent from to gives
     * true; "a" already in to and absent from from gives false, though the stored object is
     * replaced. A null set gives false.
     */
    private static boolean movePurposes(Set<Purpose> items, Map<String, Purpose> to, Map<String, Purpose> from) {
        boolean changed = false;
        if (items != null) {
            for (Purpose item : items) {
                changed |= from.remove(item.getId()) != null;
                changed |= to.put(item.getId(), item) == null;
            }
        }
        return changed;
    }

    /**
     * Same steps as movePurposes, on the vendor maps.
     */
    private static boolean moveVendors(Set<Vendor> items, Map<String, Vendor> to, Map<String, Vendor> from) {
        boolean changed = false;
        if (items != null) {
            for (Vendor item : items) {
                changed |= from.remove(item.getId()) != null;
                changed |= to.put(item.getId(), item) == null;
            }
        }
        return changed;
    }

    /**
     * A null consentString passed to org.json's put leaves the key out, and the parser's optString
     * then reads it back as null.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("created", createdDate.getTime());
        json.put("updated", updated.getTime());
        json.put("lastSync", lastSyncDate.getTime());
        json.put("tcfVersion", tcfVersion);
        json.put("consentString", consentString);
        json.put("purposes", choices(enabledPurposes.keySet(), disabledPurposes.keySet()));
        json.put("purposesLegInt", choices(enabledLegitimatePurposes.keySet(), disabledLegitimatePurposes.keySet()));
        json.put("vendors", choices(enabledVendors.keySet(), disabledVendors.keySet()));
        json.put("vendorsLegInt", choices(enabledLegitimateVendors.keySet(), disabledLegitimateVendors.keySet()));
        return json;
    }

    /**
     * Writes each id set as a JSONArray under "enabled" and "disabled", the shape readPurposes and
     * readVendors expect.
     */
    private static JSONObject choices(Set<String> enabled, Set<String> disabled) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("enabled", new JSONArray(enabled));
        json.put("disabled", new JSONArray(disabled));
        return json;
    }
}
