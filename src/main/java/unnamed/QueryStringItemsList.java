/*
 * Value object pairing an enabled and a disabled IdSet, which Gson maps under the names enabled
 * and disabled. The constructor requires both sets to be non-null, so equals and hashCode use them
 * without null checks.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class QueryStringItemsList {

    @SerializedName("enabled")
    private final IdSet enabledItems;

    @SerializedName("disabled")
    private final IdSet disabledItems;

    public QueryStringItemsList(IdSet enabledList, IdSet disabledList) {
        Intrinsics.checkNotNullParameter(enabledList, "enabledList");
        Intrinsics.checkNotNullParameter(disabledList, "disabledList");
        this.enabledItems = enabledList;
        this.disabledItems = disabledList;
    }

    @Override
    public String toString() {
        return new StringBuilder("QueryStringItemsList(enabledList=")
                .append(this.enabledItems)
                .append(", disabledList=")
                .append(this.disabledItems)
                .append(')')
                .toString();
    }

    @Override
    public int hashCode() {
        // Computes 31 times the enabled hash plus the disabled hash; hashes 2 and 5 give 67, so
        // swapping the two sets usually changes the result.
        int result = this.enabledItems.hashCode();
        return (result * 31) + this.disabledItems.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryStringItemsList)) {
            return false;
        }
        QueryStringItemsList other2 = (QueryStringItemsList) other;
        // Objects are equal only when both sets match in the same roles; the same two sets with
        // their roles swapped are not equal.
        if (!Intrinsics.areEqual(this.enabledItems, other2.enabledItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledItems, other2.disabledItems)) {
            return false;
        }
        return true;
    }
}
