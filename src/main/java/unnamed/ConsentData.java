/*
 * Builds, all in the constructor, the purpose and vendor catalogue that the getters below read.
 * Translated purposes, custom purposes with valid ids and, when config.isEnabled(), special
 * features go into purposesById. Config vendors, some proxied onto global vendor-list entries,
 * then vendor-list and publisher-defined vendors go into vendorsById. The vendor set is chosen
 * from the restriction config, and when enabled the publisher restrictions move or drop each
 * vendor's purpose ids. Vendors left with no ids are dropped, and purposes becomes the purposes
 * those vendors still reference, with their enabled, allowed and restricted flags set.
 */
package unnamed;

import com.iabtcf.v2.RestrictionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * All getting purposes and vendors information stored in this class
 */
public class ConsentData {

    /**
     * After construction, the vendors selected for display that still carry at least one purpose,
     * legitimate-interest, feature, restricted, special-purpose or special-feature id; getFeatures
     * and the vendor filters read this set.
     */
    public Set<Vendor> vendors;
    /**
     * Only purposes referenced by some vendor in vendors, so a known purpose that no kept vendor
     * uses is absent here but still reachable through purposesById.
     */
    public Set<Purpose> purposes;
    /**
     * Assigned only when config.isEnabled(); otherwise it stays null until getRestrictions()
     * stores an empty list.
     */
    public List<Restriction> restrictions;

    /**
     * Keyed by id, filled in this order: translated purposes, custom purposes, then special
     * features when enabled. A later entry with the same id replaces the earlier one.
     */
    public Map<String, Purpose> purposesById;
    /**
     * A vendor proxied onto a global vendor is stored under the config vendor's id, not under the
     * global id.
     */
    public Map<String, Vendor> vendorsById;

    /**
     * Kept so getFeatures and getVendorFeatures can resolve feature and special-purpose ids
     * against config.iabVendorList after construction.
     */
    public ConfigManager config;

    public ConsentData(ConfigManager config, LanguagesHelper idListResolver) {

        Collection<Purpose> purposes = config.translations.getPurposes();
        Collection<CustomPurpose> customPurposes = config.configCache.getAppConfig().getCustomPurposes();

        // Translated purposes go in first, so a custom purpose with the same id replaces the
        // translated one.
        HashMap<String, Purpose> purposesById = new HashMap<>();
        for (Purpose purpose : purposes) {
            purposesById.put(purpose.getId(), purpose);
        }

        // Add custom purposes to the purpose list
        Pattern idRegex = Pattern.compile("^[A-Za-z0-9-_]+$");
        // The pattern accepts one or more ASCII letters, digits, '-' or '_': "ads_v2-main" passes,
        // while "ads main" (space) or an empty id fails.
        for (CustomPurpose customPurpose : customPurposes) {
            if (idRegex.matcher(customPurpose.getId()).matches()) {
                Purpose purpose =
                    new Purpose(
                        customPurpose.getId(),
                        null,
                        idListResolver.getTranslation(customPurpose.getName()),
                        idListResolver.getTranslation(customPurpose.getDescriptionLegal()),
                        null,
                        true,
                        false
                    );
                purposesById.put(customPurpose.getId(), purpose);
            } else {
                // A rejected custom purpose is only logged and never enters purposesById, so
                // vendors that reference its id lose that id when filterVendorIds runs.
                ConsentLog.error(
                    "The custom purpose ID \""
                        + customPurpose.getId()
                        + "\" is invalid. It must be a lowercase string with only alphabetical characters, numbers, - or _ ([a-z0-9-_)])");
            }
        }

        // Assigned before the special-feature step; when config.isEnabled() is false this map is
        // the final purposesById.
        this.purposesById = purposesById;
        this.config = config;

        // add special features as purposes
        if (config.isEnabled()) {
            Collection<SpecialFeature> specialFeatures = config.translations.getSpecialFeatures();

            // Copies the map built so far and adds special features to the copy. A special feature
            // whose id equals a purpose id replaces that purpose.
            Map<String, Purpose> specialFeaturesById = new HashMap<>(this.purposesById);
            for (SpecialFeature specialFeature : specialFeatures) {
                specialFeaturesById.put(
                    specialFeature.getId(),
                    new Purpose(
                        specialFeature.getId(),
                        specialFeature.getIabId(),
                        specialFeature.getName(),
                        specialFeature.getDescription(),
                        specialFeature.getDescriptionLegal(),
                        false,
                        true));
            }
            this.purposesById = specialFeaturesById;
        }

        // Read after the special-feature step, so filterVendorIds also keeps vendor ids that name
        // special features.
        Map<String, Purpose> purposeLookup = this.purposesById;
        Collection<Vendor> iabVendors = config.iabVendorList.getVendors().values();
        Collection<Vendor> configVendors = config.translations.getVendors();
        Collection<Vendor> publisherDefinedVendors =
            CollectionUtils.getVendorsFrom(config.configCache.getAppConfig().getVendors());

        Map<String, Vendor> iabVendorsById = new HashMap<>();
        for (Vendor iabVendor : iabVendors) {
            // Every vendor-list vendor is filtered before any merging, so a global vendor later
            // proxied by a config vendor already holds only known purpose ids.
            filterVendorIds(purposeLookup, iabVendor);
            iabVendorsById.put(iabVendor.getId(), iabVendor);
        }

        ArrayList<String> customVendorIDsBeingProxied = new ArrayList<>();

        Map<String, Vendor> vendorsById = new HashMap<>();
        for (Vendor configVendor : configVendors) {
            Vendor matchingGlobalVendor = null;
            // A config vendor becomes a proxy only if its alias value resolves through
            // VendorLookup to a vendor-list entry whose isValid() is true.
            if (configVendor.getAlias() != null && configVendor.getAlias().getValue() != null) {
                String aliasID = configVendor.getAlias().getValue();

                matchingGlobalVendor = VendorLookup.get(iabVendorsById, aliasID);
                // A missing or invalid target clears the alias and falls through to the standalone
                // branch, where the vendor's own ids are filtered.
                if (matchingGlobalVendor == null || !matchingGlobalVendor.isValid()) {
                    // failed lookup should set vendor alias to null & filter ids
                    configVendor.getAlias().setValue(null);
                    matchingGlobalVendor = null;
                }
            }

            if (matchingGlobalVendor != null) {
                // this vendor is proxied to a global vendor from the IAB vendor list
                // we must place the `matchingGlobalVendor` in the `vendorsById` map
                // under the custom vendor ID as the key

                boolean overrideOnly =
                    (matchingGlobalVendor.getId().equals(configVendor.getId()))
                        && (matchingGlobalVendor.getIabId() != null);
                // Override-only means the config vendor uses the global vendor's own id and the
                // global vendor has an IAB id; then nothing is merged and the IAB id is recorded.
                if (overrideOnly) {
                    customVendorIDsBeingProxied.add(matchingGlobalVendor.getIabId());
                } else {
                    // Example: config vendor "acme" aliases global vendor "42". The ids differ, so
                    // "42" is recorded, acme's data is merged into the global vendor by mergeFrom,
                    // and that vendor is stored under "acme" only.
                    customVendorIDsBeingProxied.add(matchingGlobalVendor.getId());
                    matchingGlobalVendor.mergeFrom(configVendor);
                }
                vendorsById.put(configVendor.getId(), matchingGlobalVendor);
            } else {
                // Standalone config vendors keep only purpose and legitimate-interest ids present
                // in purposeLookup.
                filterVendorIds(purposeLookup, configVendor);
                vendorsById.put(configVendor.getId(), configVendor);
            }
        }

        // merge in the global vendors whose IDs are not proxied
        for (Map.Entry<String, Vendor> iabVendorByIdEntry :
            iabVendorsById.entrySet()) {
            String globalVendorId = iabVendorByIdEntry.getKey();
            // A vendor-list entry whose key matches a standalone config vendor's id is not in the
            // skip list, so it replaces that config vendor here.
            if (!customVendorIDsBeingProxied.contains(globalVendorId)) {
                vendorsById.put(globalVendorId, iabVendorByIdEntry.getValue());
            }
        }

        // Publisher-defined vendors are put last, so they replace any earlier vendor stored under
        // the same id.
        for (Vendor pubDefVendor : publisherDefinedVendors) {
            filterVendorIds(purposeLookup, pubDefVendor);
            vendorsById.put(pubDefVendor.getId(), pubDefVendor);
        }

        this.vendorsById = vendorsById;

        RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig restrictionsConfig =
            config.configCache.getAppConfig().getVendors().getIab();
        Set<String> nonIABVendorConsentFilterIDs =
            config.configCache.getAppConfig().getVendors().getIdSet();
        Set<Vendor> pubDefinedVendors =
            CollectionUtils.getVendorsFrom(config.configCache.getAppConfig().getVendors());
        Set<Vendor> renderedVendors = new HashSet<>();

        // Global mode offers every valid vendor in vendorsById except those whose id or IAB id is
        // in the excluded ids. A vendor stored under several keys is added once because the set
        // drops equal elements.
        if (restrictionsConfig.isGlobal()) {
            for (Vendor v : vendorsById.values()) {
                if (v.isValid() &&
                    !((restrictionsConfig.getExcludedIds().contains(v.getId())) ||
                        (restrictionsConfig.getExcludedIds().contains(v.getIabId())))) {
                    renderedVendors.add(v);
                }
            }
        } else {
            // Non-global mode offers only the listed vendor ids, resolved through VendorLookup.
            // Here the exclusion check compares only the vendor's id.
            Set<String> restrictedVendorIds = restrictionsConfig.getVendorIds();
            for (String vendorId : restrictedVendorIds) {
                Vendor v = VendorLookup.get(vendorsById, vendorId);
                if (v != null && !restrictionsConfig.getExcludedIds().contains(v.getId())) {
                    renderedVendors.add(v);
                }
            }
        }

        // Vendors named in the id set are added even if excluded above. They are looked up with a
        // plain map get, not VendorLookup.
        for (String vendorId : nonIABVendorConsentFilterIDs) {
            // get vendor by id only if its not null
            Vendor vendorById = vendorsById.get(vendorId);
            if (vendorById != null) {
                renderedVendors.add(vendorById);
            }
        }
        renderedVendors.addAll(pubDefinedVendors);

        this.vendors = renderedVendors;

        // apply the publisher restrictions to the rendered vendors
        if (config.isEnabled()) {
            // Publisher restrictions are processed only when config.isEnabled(), against the
            // vendor set chosen above.
            List<RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig.RestrictionEntry> requestedPurposes =
                config
                    .configCache
                    .getAppConfig()
                    .getVendors()
                    .getIab()
                    .getEntries();
            PublisherRestrictions processor =
                new PublisherRestrictions(
                    requestedPurposes,
                    config.iabVendorList,
                    this.purposesById,
                    this.vendors);
            // A restriction without vendor ids has nothing to apply to and is skipped.
            for (Restriction restriction : processor.restrictions) {
                Iterable<String> restrictedVendorIds = restriction.vendorIds;
                if (restrictedVendorIds == null) {
                    continue;
                }
                for (String restrictedVendorId : restrictedVendorIds) {
                    // Changes apply to the Vendor objects held by processor.requiredVendors. Restricted
                    // ids with no matching vendor are skipped.
                    Vendor vendor = VendorLookup.find(processor.requiredVendors, restrictedVendorId);
                    if (vendor == null) {
                        continue;
                    }
                    RestrictionType type = restriction.type;
                    // Each branch builds a new id list without the target id and sets it on the
                    // vendor, rather than removing from the list the getter returned.
                    // Intrinsics.areEqual makes the comparison null-safe.
                    switch (type) {
                        case NOT_ALLOWED: {
                            if (restriction.specialFeature) {
                                // Special-feature restrictions match on the string form of the
                                // restriction's IAB id against the vendor's special feature ids.
                                String specialFeatureId = String.valueOf(restriction.iabId);
                                List<String> specialFeatureIds = vendor.getSpecialFeatureIds();
                                List<String> remainingSpecialFeatureIds = new ArrayList<>();
                                for (String id : specialFeatureIds) {
                                    if (!Intrinsics.areEqual(id, specialFeatureId)) {
                                        remainingSpecialFeatureIds.add(id);
                                    }
                                }
                                vendor.setSpecialFeatureIds(remainingSpecialFeatureIds);
                                break;
                            }
                            // A purpose that is not allowed is removed from both the consent list
                            // and the legitimate-interest list.
                            String purposeId = restriction.purposeId;
                            if (vendor.getPurposeIds().contains(purposeId)) {
                                List<String> purposeIds = vendor.getPurposeIds();
                                List<String> remainingPurposeIds = new ArrayList<>();
                                for (String id : purposeIds) {
                                    if (!Intrinsics.areEqual(id, purposeId)) {
                                        remainingPurposeIds.add(id);
                                    }
                                }
                                vendor.setPurposeIds(remainingPurposeIds);
                            }
                            if (vendor.getLegIntPurposeIds().contains(purposeId)) {
                                List<String> legIntPurposeIds = vendor.getLegIntPurposeIds();
                                List<String> remainingLegIntPurposeIds = new ArrayList<>();
                                for (String id : legIntPurposeIds) {
                                    if (!Intrinsics.areEqual(id, purposeId)) {
                                        remainingLegIntPurposeIds.add(id);
                                    }
                                }
                                vendor.setLegIntPurposeIds(remainingLegIntPurposeIds);
                            }
                            break;
                        }
                        case REQUIRE_CONSENT: {
                            // Example: purposes [1], legitimate interest [2,3], flexible [2];
                            // requiring consent for "2" gives legitimate interest [3] and purposes
                            // [2,1]. A non-flexible purpose is only removed, and nothing changes
                            // when the id is not under legitimate interest.
                            String purposeId = restriction.purposeId;
                            if (vendor.getLegIntPurposeIds().contains(purposeId)) {
                                List<String> legIntPurposeIds = vendor.getLegIntPurposeIds();
                                List<String> remainingLegIntPurposeIds = new ArrayList<>();
                                for (String id : legIntPurposeIds) {
                                    if (!Intrinsics.areEqual(id, purposeId)) {
                                        remainingLegIntPurposeIds.add(id);
                                    }
                                }
                                vendor.setLegIntPurposeIds(remainingLegIntPurposeIds);
                                // a flexible purpose moves from legitimate interest to consent
                                if (vendor.getFlexiblePurposeIds().contains(purposeId)
                                    && !vendor.getPurposeIds().contains(purposeId)) {
                                    List<String> newPurposeIds = new ArrayList<>();
                                    newPurposeIds.add(purposeId);
                                    newPurposeIds.addAll(vendor.getPurposeIds());
                                    vendor.setPurposeIds(newPurposeIds);
                                }
                            }
                            break;
                        }
                        case REQUIRE_LEGITIMATE_INTEREST: {
                            // Mirror of REQUIRE_CONSENT: the id leaves the consent list and, if
                            // flexible and not already present, is put first in the
                            // legitimate-interest list.
                            String purposeId = restriction.purposeId;
                            if (vendor.getPurposeIds().contains(purposeId)) {
                                List<String> purposeIds = vendor.getPurposeIds();
                                List<String> remainingPurposeIds = new ArrayList<>();
                                for (String id : purposeIds) {
                                    if (!Intrinsics.areEqual(id, purposeId)) {
                                        remainingPurposeIds.add(id);
                                    }
                                }
                                vendor.setPurposeIds(remainingPurposeIds);
                                // a flexible purpose moves from consent to legitimate interest
                                if (vendor.getFlexiblePurposeIds().contains(purposeId)
                                    && !vendor.getLegIntPurposeIds().contains(purposeId)) {
                                    List<String> newLegIntPurposeIds = new ArrayList<>();
                                    newLegIntPurposeIds.add(purposeId);
                                    newLegIntPurposeIds.addAll(vendor.getLegIntPurposeIds());
                                    vendor.setLegIntPurposeIds(newLegIntPurposeIds);
                                }
                            }
                            break;
                        }
                        // Any other restriction type leaves the vendor unchanged.
                        default:
                            break;
                    }
                }
            }
            this.restrictions = processor.restrictions;
        }

        renderedVendors = this.vendors;
        Set<Vendor> persistedVendors = new HashSet<>();
        for (Vendor vendor : renderedVendors) {
            // This runs after the restrictions because they can empty a vendor's lists. A vendor
            // with no ids in any of the six lists is dropped from vendors but stays in
            // vendorsById.
            if (vendor.getPurposeIds().isEmpty() &&
                vendor.getLegIntPurposeIds().isEmpty() &&
                vendor.getFeatureIds().isEmpty() &&
                vendor.getRestrictedPurposeIds().isEmpty() &&
                vendor.getSpecialPurposeIds().isEmpty() &&
                vendor.getSpecialFeatureIds().isEmpty()) {
                continue;
            } else {
                persistedVendors.add(vendor);
            }
        }
        this.vendors = persistedVendors;

        // Collects every purpose that some kept vendor references, whichever flag it sets.
        Set<Purpose> disabledPurposes = new HashSet<>();
        purposeLookup = this.purposesById;
        for (Vendor v : this.vendors) {
            for (String consentId : v.getPurposeIds()) {
                // The containsKey checks guard every list. Restricted ids in particular were never
                // passed through filterVendorIds, so they may name unknown purposes.
                if (purposeLookup.containsKey(consentId)) {
                    Purpose p = purposeLookup.get(consentId);
                    // The flags are set on the Purpose objects held in purposesById, so getPurpose
                    // and getVendorPurposes see them too. A flag is only ever set to true here,
                    // never cleared.
                    p.enabled = true;
                    disabledPurposes.add(p);
                }
            }

            for (String liId : v.getLegIntPurposeIds()) {
                if (purposeLookup.containsKey(liId)) {
                    // add this legint purpose to our known purpose list
                    Purpose p = purposeLookup.get(liId);
                    p.allowed = true;
                    disabledPurposes.add(p);
                }
            }

            for (String rId : v.getRestrictedPurposeIds()) {
                if (purposeLookup.containsKey(rId)) {
                    // add this restricted purpose to our known purpose list
                    Purpose p = purposeLookup.get(rId);
                    p.restricted = true;
                    disabledPurposes.add(p);
                }
            }

            if (config.isEnabled()) {
                // Each kept vendor adds the Purpose entries whose IAB id equals one of its special
                // feature ids, scanning the whole lookup for each id. Those entries are marked
                // enabled and added to the result.
                Set<Purpose> updatedPurposes = new HashSet<>(disabledPurposes);
                for (String specialFeatureIabId : v.getSpecialFeatureIds()) {
                    for (Map.Entry<String, Purpose> special : purposeLookup.entrySet()) {
                        String specialIabId = special.getValue().getIabId();
                        if (specialIabId != null && specialIabId.equals(specialFeatureIabId)) {
                            Purpose p = purposeLookup.get(special.getValue().getId());

                            // found it, mark it as enabled
                            p.enabled = true;

                            // add this special feature to our known purpose list
                            updatedPurposes.add(p);
                        }
                    }
                }
                disabledPurposes = updatedPurposes;
            }
        }

        this.purposes = disabledPurposes;
    }

    /**
     * Resolves the vendor's restricted purpose ids, not its consent ids, to Purpose objects,
     * skipping unknown ids; a null vendor gives an empty set.
     */
    public Set<Purpose> getVendorPurposes(Vendor v) {
        Set<Purpose> purposes = new HashSet<>();
        if (v != null) {
            for (String id : v.getRestrictedPurposeIds()) {
                Purpose purpose = getPurpose(id);
                if (purpose != null) {
                    purposes.add(purpose);
                }
            }
        }
        return purposes;
    }

    /**
     * Stores the empty list it creates, so later callers and later changes share one list.
     */
    public List<Restriction> getRestrictions() {
        if (restrictions == null) restrictions = new ArrayList<>();
        return restrictions;
    }

    public Purpose getPurpose(String id) {
        return purposesById == null ? null : purposesById.get(id);
    }

    /**
     * Null ids give an empty set, and ids missing from purposesById are silently skipped.
     */
    public Set<Purpose> getPurposes(Set<String> ids) {
        Set<Purpose> purposes = new HashSet<>();
        if (ids != null) {
            for (String id : ids) {
                Purpose purpose = getPurpose(id);
                if (purpose != null) {
                    purposes.add(purpose);
                }
            }
        }

        return purposes;
    }

    /**
     * Merges, across all kept vendors, the feature ids resolved in the vendor list's features map
     * and the special-purpose ids resolved in its special-purposes map. Ids with no entry are
     * dropped, and the two kinds share one DataProcessing set.
     */
    public Set<DataProcessing> getFeatures() {
        Set<DataProcessing> featuresToReturn = new HashSet<>();

        HashSet<String> features = new HashSet<>();
        for (Vendor v : vendors) {
            features.addAll(v.getFeatureIds());
        }

        HashSet<Feature> internalFeatures = new HashSet<>();
        for (String s : features) {
            // The map's values are cast, so an entry of another type would throw
            // ClassCastException here.
            Feature f = (Feature) config.iabVendorList.getFeatures().get(s);
            if (f != null) {
                internalFeatures.add(f);
            }
        }

        for (Feature f : internalFeatures) {
            featuresToReturn.add(f);
        }

        HashSet<String> specialPurposeIds = new HashSet<>();
        for (Vendor v : vendors) {
            specialPurposeIds.addAll(v.getSpecialPurposeIds());
        }

        HashSet<SpecialPurpose> internalSpecialPurposes = new HashSet<>();

        for (String id : specialPurposeIds) {
            SpecialPurpose sp = (SpecialPurpose) config.iabVendorList.getSpecialPurposes().get(id);
            if (sp != null) {
                internalSpecialPurposes.add(sp);
            }
        }

        for (SpecialPurpose sp : internalSpecialPurposes) {
            featuresToReturn.add(sp);
        }

        return featuresToReturn;
    }

    /**
     * Per-vendor version of getFeatures, plus the vendor's special features taken from
     * purposesById.
     */
    public Set<DataProcessing> getVendorFeatures(Vendor vendor) {
        Set<DataProcessing> features = new HashSet<>();
        if (vendor != null) {
            for (String id : vendor.getFeatureIds()) {
                Feature f = (Feature) config.iabVendorList.getFeatures().get(id);
                if (f != null) {
                    features.add(f);
                }
            }

            for (String id : vendor.getSpecialPurposeIds()) {
                SpecialPurpose sp = (SpecialPurpose) config.iabVendorList.getSpecialPurposes().get(id);
                if (sp != null) {
                    features.add(sp);
                }
            }

            // Each special feature id maps to the first Purpose with that IAB id whose
            // consentGiven is true. With no such purpose, that feature is left out.
            for (String id : vendor.getSpecialFeatureIds()) {
                Purpose matchingPurpose = null;
                for (Map.Entry<String, Purpose> p : purposesById.entrySet()) {
                    Purpose purpose = p.getValue();
                    String purposeId = p.getValue().getIabId();
                    if ((purpose.consentGiven) && (purposeId != null) && (purposeId.equals(id))) {
                        matchingPurpose = purpose;
                        break;
                    }
                }
                if (matchingPurpose != null) {
                    features.add(matchingPurpose);
                }
            }
        }
        return features;
    }

    /**
     * Returns the ids of the purposes set only, not every key in purposesById.
     */
    public Set<String> getPurposeIds() {
        Set<Purpose> purposeIds = this.purposes;
        Set<String> ids = new HashSet<>();

        for (Purpose p : purposeIds) {
            ids.add(p.getId());
        }

        return ids;
    }

    /**
     * Keeps purposes whose isActive() is true; the flags set in the constructor feed this.
     */
    public Set<Purpose> getConsentedPurposes() {
        Set<Purpose> resultSet = new HashSet<>();

        for (Purpose p : this.purposes) {
            if (p.isActive()) {
                resultSet.add(p);
            }
        }

        return resultSet;
    }

    /**
     * Keeps purposes whose isAllowed() is true, the legitimate-interest counterpart of
     * getConsentedPurposes.
     */
    public Set<Purpose> getLegIntPurposes() {
        Set<Purpose> filteredPurposes = new HashSet<>();

        for (Purpose p : this.purposes) {
            if (p.isAllowed()) {
                filteredPurposes.add(p);
            }
        }

        return filteredPurposes;
    }

    /**
     * A kept vendor counts here only if its consent purpose list is non-empty after restrictions.
     */
    public Set<Vendor> getVendorsWithConsent() {
        Set<Vendor> filtered = new HashSet<>();

        for (Vendor v : this.vendors) {
            if (!v.getPurposeIds().isEmpty()) {
                filtered.add(v);
            }
        }

        return filtered;
    }

    public Set<Vendor> getVendorsWithLegInt() {
        Set<Vendor> filtered = new HashSet<>();

        for (Vendor v : this.vendors) {
            if (!v.getLegIntPurposeIds().isEmpty()) {
                filtered.add(v);
            }
        }

        return filtered;
    }

    /**
     * Lookup goes through VendorLookup, the same helper the constructor uses, so a proxied vendor
     * is found under its config id.
     */
    public Vendor getVendor(String key) {
        return (vendorsById == null) ? null : VendorLookup.get(vendorsById, key);
    }

    // Only retains the known IDs out of the supplied list
    public static List<String> filterKnownIds(Map<String, Purpose> purposeLookup,
                                              List<String> purposeIds) {
        // Keeps input order and duplicates. A null purposeIds list throws NullPointerException in
        // the loop.
        List<String> returnValue = new ArrayList<>();

        for (String purposeId : purposeIds) {
            if (purposeLookup.containsKey(purposeId)) {
                returnValue.add(purposeId);
            }
        }

        return returnValue;
    }

    // Mutating operation that updates the specified vendor's IDs (purposes, legIntPurposes) to be filtered
    // such that the IDs only refer to purpose IDs that are known.
    public static void filterVendorIds(Map<String, Purpose> purposeLookup, Vendor vendor) {
        // Feature, special-purpose, special-feature and restricted lists are left untouched.
        vendor.setPurposeIds(filterKnownIds(purposeLookup, vendor.getPurposeIds()));
        vendor.setLegIntPurposeIds(filterKnownIds(purposeLookup, vendor.getLegIntPurposeIds()));
    }

}
