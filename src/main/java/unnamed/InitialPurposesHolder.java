/*
 * Immutable value holding four purpose sets: enabled and disabled purposes, and enabled and
 * disabled legitimate-interest purposes. Equality, hashing and toString cover all four fields in
 * declaration order.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class InitialPurposesHolder {

    public final Set<Purpose> enabledPurposes;

    public final Set<Purpose> disabledPurposes;

    public final Set<Purpose> enabledLegitimatePurposes;

    public final Set<Purpose> disabledLegitimatePurposes;

    /**
     * Each argument is checked for null first, and a null throws before any field is set. The raw
     * (Set) casts only drop the wildcard; the caller's sets are kept by reference, not copied, so
     * later changes to them show through.
     */
    public InitialPurposesHolder(
        Set<? extends Purpose> enabledPurposes,
        Set<? extends Purpose> disabledPurposes,
        Set<? extends Purpose> enabledLegitimatePurposes,
        Set<? extends Purpose> disabledLegitimatePurposes
    ) {
        Intrinsics.checkNotNullParameter(enabledPurposes, "enabledPurposes");
        Intrinsics.checkNotNullParameter(disabledPurposes, "disabledPurposes");
        Intrinsics.checkNotNullParameter(enabledLegitimatePurposes, "enabledLegitimatePurposes");
        Intrinsics.checkNotNullParameter(disabledLegitimatePurposes, "disabledLegitimatePurposes");
        this.enabledPurposes = (Set) enabledPurposes;
        this.disabledPurposes = (Set) disabledPurposes;
        this.enabledLegitimatePurposes = (Set) enabledLegitimatePurposes;
        this.disabledLegitimatePurposes = (Set) disabledLegitimatePurposes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InitialPurposesHolder)) {
            return false;
        } else {
            InitialPurposesHolder other = (InitialPurposesHolder) o;
            // Fields are compared with null-safe equality in declaration order, returning false at
            // the first mismatch.
            if (!Intrinsics.areEqual(this.enabledPurposes, other.enabledPurposes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.disabledPurposes, other.disabledPurposes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.enabledLegitimatePurposes, other.enabledLegitimatePurposes)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.disabledLegitimatePurposes, other.disabledLegitimatePurposes);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.enabledPurposes.hashCode();
        // With field hashes a, b, c and d in order, the result is ((a*31 + b)*31 + c)*31 + d. For
        // example 1, 2, 3, 4 gives ((31+2)*31+3)*31+4 = 31810.
        result = (result * 31 + this.disabledPurposes.hashCode()) * 31;
        result = (result + this.enabledLegitimatePurposes.hashCode()) * 31;
        return result + this.disabledLegitimatePurposes.hashCode();
    }

    @Override
    public String toString() {
        return "InitialPurposesHolder(enabledPurposes=" + this.enabledPurposes + ", disabledPurposes=" + this.disabledPurposes + ", enabledLegitimatePurposes=" + this.enabledLegitimatePurposes + ", disabledLegitimatePurposes=" + this.disabledLegitimatePurposes + ')';
    }

}
