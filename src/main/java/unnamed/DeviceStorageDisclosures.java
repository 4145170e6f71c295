/*
 * Gson-mapped wrapper around a list of disclosures; equals, hashCode and toString depend on that
 * list alone, and isDisclosuresEmpty reports whether there is anything to show.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStorageDisclosures {
    /**
     * Filled by Gson from the "disclosures" JSON key; left null when the key is absent.
     */
    @SerializedName("disclosures")
    private List<DeviceStorageDisclosure> disclosures;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceStorageDisclosures)) {
            return false;
        }
        // Intrinsics.areEqual treats two null lists as equal.
        return Intrinsics.areEqual(this.disclosures, ((DeviceStorageDisclosures) obj).disclosures);
    }

    public final List<DeviceStorageDisclosure> getDisclosures() {
        return this.disclosures;
    }

    @Override
    public int hashCode() {
        List<DeviceStorageDisclosure> list = this.disclosures;
        // A null list hashes to 0, matching equals, which treats two null lists as equal.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    /**
     * True for a null or empty list and also when every entry reports isEmpty; returns false at
     * the first non-empty entry. Example: entries [empty, non-empty] return false on the second.
     */
    public final boolean isDisclosuresEmpty() {
        List<DeviceStorageDisclosure> list = this.disclosures;
        if (list != null && !list.isEmpty()) {
            Iterator<DeviceStorageDisclosure> it = list.iterator();
            while (it.hasNext()) {
                if (!it.next().isEmpty()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceStorageDisclosures(disclosures=");
        builder.append(this.disclosures);
        builder.append(')');
        return builder.toString();
    }
}
