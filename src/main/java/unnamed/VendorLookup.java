/*
 * Static helpers, never instantiated, that return the matching vendor or null. get tries the map
 * key first and only then scans the map's values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Finds a vendor by its id, then by its IAB id.
 */
public final class VendorLookup {
    private VendorLookup() {
    }

    public static Vendor get(Map<String, Vendor> vendorsById, String id) {
        Vendor vendor = vendorsById.get(id);
        return vendor != null ? vendor : find(vendorsById.values(), id);
    }

    /**
     * An id match anywhere in the collection beats an IAB id match that comes earlier, because of
     * the two separate passes. The id must not be null, since id.equals is called.
     */
    public static Vendor find(Collection<Vendor> vendors, String id) {
        for (Vendor vendor : vendors) {
            if (id.equals(vendor.getId())) {
                return vendor;
            }
        }
        for (Vendor vendor : vendors) {
            if (id.equals(vendor.getIabId())) {
                return vendor;
            }
        }
        return null;
    }

    public static Vendor findVendor(Set<Vendor> vendors, String id) {
        return find(vendors, id);
    }
}
