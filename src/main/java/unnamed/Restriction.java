/*
 * Pairs a restriction's fixed purpose, IAB id, special-feature flag and type with two replaceable
 * vendor sets. The constructor keeps the given sets unless the bit mask or a null argument calls
 * for a fresh empty one.
 */
package unnamed;

import com.iabtcf.v2.RestrictionType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A publisher restriction on one purpose for a set of vendors.
 */
public class Restriction {
    public final String purposeId;
    public final int iabId;
    public final boolean specialFeature;
    public final RestrictionType type;
    public Set<String> vendorIds;
    public Set<Integer> vendorIntIds;

    /**
     * mask 16 and 32 leave vendorIds and vendorIntIds empty.
     */
    public Restriction(String purposeId, int iabId, boolean specialFeature, RestrictionType type, Set<String> vendorIds, Set<Integer> vendorIntIds, int mask) {
        this.purposeId = purposeId;
        this.iabId = iabId;
        this.specialFeature = specialFeature;
        this.type = type;
        // Bit 16 of mask, or a null argument, gives a new empty LinkedHashSet. For example, mask
        // 48 empties both sets, while mask 32 keeps the vendorIds that were passed.
        this.vendorIds = (mask & 16) != 0 || vendorIds == null ? new LinkedHashSet<>() : vendorIds;
        this.vendorIntIds = (mask & 32) != 0 || vendorIntIds == null ? new LinkedHashSet<>() : vendorIntIds;
    }
}
