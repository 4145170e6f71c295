/*
 * Turns configured publisher restriction entries into Restriction objects typed by the TCF
 * RestrictionType. The constructor handles each entry in turn: it resolves the purpose through
 * availablePurposes and parses the purpose's IAB id. It then checks the action against the purpose
 * kind, maps the action to a RestrictionType, and turns the vendor selection into string and
 * integer vendor ids using requiredVendors and the vendor count from iabConfiguration. Any entry
 * failing a check is logged through ConsentLog and dropped, and the survivors land in restrictions
 * in input order. Companion.filterVendorIds builds string id sets from vendor objects.
 */
package unnamed;

import com.iabtcf.v2.RestrictionType;

import unnamed.RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig.RestrictionEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PublisherRestrictions {
    /**
     * Stateless holder for filterVendorIds, created once.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Source of the vendor count, the inclusive upper end of every integer vendor range built
     * here.
     */
    public final IabConfiguration iabConfiguration;

    /**
     * Keyed by purpose id; an entry whose purposeId has no match here is dropped.
     */
    public final Map<String, Purpose> availablePurposes;

    /**
     * Vendor pool: it supplies every id for whole-pool selections and is searched for listed ids.
     */
    public final Set<Vendor> requiredVendors;

    /**
     * Never null; it holds only accepted entries, in the order they were given.
     */
    public final List<Restriction> restrictions;

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Collects each vendor's id, falling back to its IAB id, and keeps those absent from set.
         * A null set excludes nothing, and vendors with neither id are skipped. Duplicates
         * collapse in the returned set, which keeps first-seen order. Example: vendors with ids a
         * and b plus one with only IAB id 7, with set {a}, give {b, 7}.
         */
        public final Set<String> filterVendorIds(Set<? extends Vendor> vendorSet, Set<String> set) {
            ArrayList arrayList = new ArrayList();
            for (Vendor vendor : vendorSet) {
                String id = vendor.getId();
                if (id == null) {
                    id = vendor.getIabId();
                }
                if (id != null && !(set != null ? set.contains(id) : false)) {
                    arrayList.add(id);
                }
            }
            return kotlin.collections.CollectionsKt.toSet(arrayList);
        }
    }

    /**
     * restrictionEntries may be null; the other three arguments are checked as non-null.
     */
    public PublisherRestrictions(List<RestrictionEntry> restrictionEntries, IabConfiguration iabConfiguration, Map<String, ? extends Purpose> availablePurposes, Set<? extends Vendor> requiredVendors) {
        List list;
        Intrinsics.checkNotNullParameter(iabConfiguration, "iabConfiguration");
        Intrinsics.checkNotNullParameter(availablePurposes, "availablePurposes");
        Intrinsics.checkNotNullParameter(requiredVendors, "requiredVendors");
        this.iabConfiguration = iabConfiguration;
        // The wildcard types are cast to exact ones; the map and the set are kept by reference,
        // not copied.
        this.availablePurposes = (Map<String, Purpose>) availablePurposes;
        this.requiredVendors = (Set<Vendor>) requiredVendors;
        // A null entry list yields kotlin.collections.EmptyList.INSTANCE for restrictions instead of null.
        if (restrictionEntries != null) {
            ArrayList arrayList = new ArrayList();
            for (RestrictionEntry entry : restrictionEntries) {
                Companion companion = COMPANION;
                // Read for each entry; a count of 0 makes every integer range below empty.
                int vendorCount = this.iabConfiguration.getVendorCount();
                Set<Vendor> requiredVendorStore = this.requiredVendors;
                RestrictionEntry.RestrictionAction restrictionAction = RestrictionEntry.RestrictionAction.ALLOW;
                String purposeId = entry.getPurposeId();
                Purpose purpose = this.availablePurposes.get(purposeId);
                // Stays null until the action maps to a RestrictionType.
                Restriction restriction = null;
                if (purpose == null) {
                    ConsentLog.warn("Purpose id " + purposeId + " specified in publisher restrictions is not an existing purpose", null, 2);
                } else {
                    String iabId = purpose.getIabId();
                    Integer parsedIabId = null;
                    // A purpose without an IAB id is not a TCF purpose, and the entry is skipped.
                    if (iabId == null) {
                        ConsentLog.warn(new StringBuilder("Purpose ").append(purpose.getId()).append(" specified in publisher restrictions is not a TCF purpose").toString(), null, 2);
                    } else {
                        try {
                            // A non-numeric IAB id is logged and leaves parsedIabId null, which
                            // drops the entry.
                            parsedIabId = Integer.valueOf(Integer.parseInt(iabId));
                        } catch (NumberFormatException e) {
                            ConsentLog.warn("Error: Purpose iabId " + iabId + " is not an integer", null, 2);
                        }
                    }
                    if (parsedIabId != null) {
                        int iabPurposeId = parsedIabId.intValue();
                        RestrictionEntry.RestrictionAction restrictionActionOf = CollectionUtils.restrictionActionOf(entry);
                        RestrictionEntry.RestrictionAction restrictionAction2 = RestrictionEntry.RestrictionAction.DISALLOW;
                        // purpose.consentGiven is the flag this code treats as marking a special
                        // feature, both here and in the later checks.
                        boolean specialFeature = purpose.consentGiven;
                        boolean validType = false;
                        // Special features accept only disallow. Example: a special feature with
                        // an allow entry is logged, and validType stays false.
                        if (specialFeature && restrictionActionOf != restrictionAction2) {
                            ConsentLog.warn("Invalid restriction type " + restrictionActionOf + " for purpose " + purpose.getId() + ": Only 'disallow' type is valid for special features", null, 2);
                        } else if (!Intrinsics.areEqual(purpose.getId(), "cookies") || restrictionActionOf == restrictionAction || restrictionActionOf == restrictionAction2) {
                            // UNKNOWN is never valid; a special feature that reaches here with
                            // disallow is accepted.
                            validType = restrictionActionOf != RestrictionEntry.RestrictionAction.UNKNOWN;
                        } else {
                            ConsentLog.warn("Invalid restriction type " + restrictionActionOf + " for purpose cookies: Only 'allow' and 'disallow' type are valid for Cookies purpose", null, 2);
                        }
                        if (validType) {
                            RestrictionEntry.VendorSelection vendors = entry.getVendors();
                            if (vendors == null) {
                                ConsentLog.warn(Intrinsics.stringPlus("No Vendor information for publisher restriction ", entry.getName()), null, 2);
                            } else {
                                // isAllow later switches the listed-vendors branch from a
                                // restricted list to its complement.
                                boolean isAllow = CollectionUtils.restrictionActionOf(entry) == restrictionAction;
                                boolean isSpecialFeature = purpose.consentGiven;
                                // The mapping follows the declaration order of RestrictionAction.
                                // Ordinals 0 and 1 both give NOT_ALLOWED, 2 gives REQUIRE_CONSENT
                                // and 3 gives REQUIRE_LEGITIMATE_INTEREST. Any later ordinal gives
                                // null, which drops the entry without a log. Reordering that enum
                                // changes this result.
                                int ordinal = CollectionUtils.restrictionActionOf(entry).ordinal();
                                RestrictionType restrictionType = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : RestrictionType.REQUIRE_LEGITIMATE_INTEREST : RestrictionType.REQUIRE_CONSENT : RestrictionType.NOT_ALLOWED : RestrictionType.NOT_ALLOWED;
                                if (restrictionType != null) {
                                    // vendorIds and vendorIntIds are filled afterwards by the
                                    // vendors-type branch below.
                                    restriction = new Restriction(purposeId, iabPurposeId, isSpecialFeature, restrictionType, null, null, 48);
                                }
                                if (restriction != null) {
                                    String name = entry.getName();
                                    RestrictionEntry.VendorSelection.VendorsType vendorsType = (RestrictionEntry.VendorSelection.VendorsType) vendors.vendorsType.getValue();
                                    RestrictionEntry.VendorSelection.VendorsType vendorsType2 = RestrictionEntry.VendorSelection.VendorsType.ALL;
                                    // An allow for all vendors restricts nothing, so it is logged
                                    // at info level and skipped.
                                    if (isAllow && vendorsType == vendorsType2) {
                                        ConsentLog.info(Intrinsics.stringPlus("Ignored restriction of type 'allow' with vendors type 'all' for purpose ", purpose.getId()), null, 2);
                                    } else {
                                        // Special features must target all vendors; any narrower
                                        // selection is logged and dropped.
                                        if (purpose.consentGiven && vendorsType != vendorsType2) {
                                            StringBuilder message = new StringBuilder("Invalid restriction vendors type ");
                                            message.append(vendorsType);
                                            message.append(" for purpose ");
                                            message.append(purpose.getId());
                                            message.append(": Only vendor restriction 'all' is valid for special features");
                                            ConsentLog.warn(message.toString(), null, 2);
                                        } else {
                                            boolean knownVendorsType = true;
                                            // Also ordinal-based: ordinal 0 covers the whole
                                            // vendor pool and ordinal 1 uses the entry's listed
                                            // ids. Any other ordinal is logged and marks the entry
                                            // unknown, so it is not added.
                                            switch (vendorsType.ordinal()) {
                                                case 0:
                                                    // Takes every required vendor's id, with no
                                                    // exclusions.
                                                    restriction.vendorIds = companion.filterVendorIds(requiredVendorStore, null);
                                                    // Inclusive range. Example: a vendorCount of 3 gives
                                                    // {1, 2, 3}.
                                                    restriction.vendorIntIds = kotlin.collections.CollectionsKt.toSet(new kotlin.ranges.IntRange(1, vendorCount));
                                                    break;
                                                case 1:
                                                    if (isAllow) {
                                                        // An allow list is stored as its complement: the
                                                        // restriction covers every required vendor that is
                                                        // not listed.
                                                        restriction.vendorIds = companion.filterVendorIds(requiredVendorStore, vendors.getVendorIds());
                                                        ArrayList arrayList3 = new ArrayList();
                                                        for (String listedVendorId : vendors.getVendorIds()) {
                                                            Integer vendorId;
                                                            try {
                                                                // Listed ids that are not numbers are logged and
                                                                // skipped, so they remove nothing from the integer
                                                                // range.
                                                                vendorId = Integer.valueOf(Integer.parseInt(listedVendorId));
                                                            } catch (NumberFormatException e) {
                                                                StringBuilder message = new StringBuilder("Invalid vendor id ").append(listedVendorId).append(" in publisher restriction for purpose ");
                                                                message.append(purpose.getId());
                                                                ConsentLog.warn(message.toString(), null, 2);
                                                                vendorId = null;
                                                            }
                                                            if (vendorId != null) {
                                                                arrayList3.add(vendorId);
                                                            }
                                                        }
                                                        // Keeps every id from 1 to vendorCount that was not
                                                        // listed. Example: a vendorCount of 5 with listed
                                                        // ids 2 and 4 gives {1, 3, 5}.
                                                        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(1, vendorCount);
                                                        ArrayList arrayList4 = new ArrayList();
                                                        Iterator iterator = range.iterator();
                                                        while (iterator.hasNext()) {
                                                            Object next = iterator.next();
                                                            if (!arrayList3.contains(Integer.valueOf(((Number) next).intValue()))) {
                                                                arrayList4.add(next);
                                                            }
                                                        }
                                                        restriction.vendorIntIds = kotlin.collections.CollectionsKt.toSet(arrayList4);
                                                        break;
                                                    }
                                                    // For any action other than allow, each listed id
                                                    // must match a required vendor that is an IAB
                                                    // vendor. Unknown ids are skipped silently, and
                                                    // non-IAB ones are skipped with a warning.
                                                    Set<String> vendorIds = vendors.getVendorIds();
                                                    Set<String> validVendorIds = new LinkedHashSet<>();
                                                    Set<Integer> validVendorIntIds = new LinkedHashSet<>();
                                                    for (String vendorId : vendorIds) {
                                                        Vendor findVendor = VendorLookup.findVendor(requiredVendorStore, vendorId);
                                                        if (findVendor == null) {
                                                            continue;
                                                        }
                                                        if (!findVendor.isIabVendor()) {
                                                            ConsentLog.warn("Vendor " + vendorId + " specified in publisher restrictions is not a valid IAB vendor.", null, 2);
                                                            continue;
                                                        }
                                                        // Every valid IAB vendor enters vendorIds, but only
                                                        // those the restriction actually affects enter
                                                        // vendorIntIds.
                                                        validVendorIds.add(vendorId);
                                                        // What is compared against the vendor's purpose
                                                        // lists is the configured purpose id string, not the
                                                        // parsed IAB integer.
                                                        String restrictedPurposeId = restriction.purposeId;
                                                        // Whether the restriction affects how this vendor may use the purpose
                                                        boolean applies;
                                                        switch (restriction.type) {
                                                            case NOT_ALLOWED:
                                                                // NOT_ALLOWED affects a vendor that uses the purpose
                                                                // under consent or legitimate interest, but never
                                                                // for a special feature.
                                                                applies = !restriction.specialFeature && (findVendor.getConsentPurposes().contains(restrictedPurposeId) || findVendor.getLegIntPurposes().contains(restrictedPurposeId));
                                                                break;
                                                            case REQUIRE_CONSENT:
                                                                // REQUIRE_CONSENT matters only for a vendor that
                                                                // declares the purpose under legitimate interest and
                                                                // as flexible. Example: legInt {p} and flexible {p}
                                                                // with purpose p applies; legInt {p} alone does not.
                                                                applies = findVendor.getLegIntPurposes().contains(restrictedPurposeId) && findVendor.getFlexiblePurposes().contains(restrictedPurposeId);
                                                                break;
                                                            case REQUIRE_LEGITIMATE_INTEREST:
                                                                // REQUIRE_LEGITIMATE_INTEREST is the mirror case:
                                                                // consent plus flexible.
                                                                applies = findVendor.getConsentPurposes().contains(restrictedPurposeId) && findVendor.getFlexiblePurposes().contains(restrictedPurposeId);
                                                                break;
                                                            default:
                                                                applies = false;
                                                                break;
                                                        }
                                                        if (applies) {
                                                            try {
                                                                // A non-numeric vendor id stays in vendorIds but
                                                                // gets no integer entry.
                                                                validVendorIntIds.add(Integer.valueOf(Integer.parseInt(vendorId)));
                                                            } catch (NumberFormatException e) {
                                                                ConsentLog.warn(Intrinsics.stringPlus("Vendor ids for publisher restrictions should be numerical values. Invalid value: ", vendorId), null, 2);
                                                            }
                                                        }
                                                    }
                                                    // Linked sets keep the order in which the ids were
                                                    // listed.
                                                    restriction.vendorIds = validVendorIds;
                                                    restriction.vendorIntIds = validVendorIntIds;
                                                    break;
                                                default:
                                                    ConsentLog.warn(Intrinsics.stringPlus("Invalid restriction vendors type: ", (RestrictionEntry.VendorSelection.VendorsType) vendors.vendorsType.getValue()), null, 2);
                                                    knownVendorsType = false;
                                                    break;
                                            }
                                            // Entries are kept only when vendorIds is non-empty.
                                            // vendorIntIds is not checked, so a restriction with
                                            // string ids but no integer ids is still added.
                                            // Example: an allow list naming every required vendor
                                            // leaves vendorIds empty and is dropped.
                                            if (knownVendorsType) {
                                                Collection restrictionVendorIds = restriction.vendorIds;
                                                if (restrictionVendorIds == null || restrictionVendorIds.isEmpty()) {
                                                    ConsentLog.warn(Intrinsics.stringPlus("No valid vendor information for publisher restriction ", name), null, 2);
                                                } else {
                                                    arrayList.add(restriction);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            list = arrayList;
        } else {
            list = null;
        }
        this.restrictions = list == null ? kotlin.collections.EmptyList.INSTANCE : list;
    }
}
