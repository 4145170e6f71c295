/*
 * Pairs two QueryStringItemsList values that Gson maps from the JSON keys consent and
 * legitimate_interest.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Consent and legitimate-interest choices of one kind (purposes or vendors).
 */
public class ConsentIdGroup {
    @SerializedName("consent")
    public final QueryStringItemsList consent;
    @SerializedName("legitimate_interest")
    public final QueryStringItemsList legitimateInterest;

    /**
     * Both fields are final, so a group keeps the lists given here.
     */
    public ConsentIdGroup(QueryStringItemsList consent, QueryStringItemsList legitimateInterest) {
        this.consent = consent;
        this.legitimateInterest = legitimateInterest;
    }
}
