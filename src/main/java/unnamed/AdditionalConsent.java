/*
 * Gson-mapped value holding a positive and a negative string, read from the JSON keys of the same
 * names, with value equality over both fields and no setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalConsent {
    @SerializedName("positive")
    private String positive;
    @SerializedName("negative")
    private String negative;

    public final String getNegative() {
        return this.negative;
    }

    public final String getPositive() {
        return this.positive;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalConsent)) {
            return false;
        }
        AdditionalConsent additionalConsent = (AdditionalConsent) obj;
        // Intrinsics.areEqual counts two nulls as equal, so two instances with both fields null
        // are equal.
        if (!Intrinsics.areEqual(this.positive, additionalConsent.positive)) {
            return false;
        }
        return Intrinsics.areEqual(this.negative, additionalConsent.negative);
    }

    @Override
    public int hashCode() {
        String positive = this.positive;
        // Computes 31 * hash(positive) + hash(negative), a null field counting as 0; for example a
        // null positive and a negative hashing to 5 gives 0 * 31 + 5 = 5.
        int hashCode = (positive == null ? 0 : positive.hashCode()) * 31;
        String negative = this.negative;
        return hashCode + (negative != null ? negative.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AdditionalConsent(positive=");
        builder.append(this.positive);
        builder.append(", negative=");
        builder.append(this.negative);
        builder.append(')');
        return builder.toString();
    }
}
