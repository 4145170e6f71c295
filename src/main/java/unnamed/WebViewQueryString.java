/*
 * Holds a Gson-serialized payload: purposes and vendors, each split into consent and
 * legitimate-interest lists of enabled and disabled ids, plus a user id, created and updated
 * strings, a source and an action. The constructor packs its twelve arguments into these nested
 * groups and fixes the source type to app and the action to webview. equals and hashCode compare
 * all seven fields, and toString prints them in declaration order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewQueryString {
    /**
     * Serialized under the key purposes: the consent ids come first and the legitimate-interest
     * ids second, each as enabled and disabled lists.
     */
    @SerializedName("purposes")
    private final ConsentIdGroup purposes;
    @SerializedName("vendors")
    private final ConsentIdGroup vendors;
    /**
     * The only field the constructor leaves nullable; equals and hashCode handle a null here.
     */
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("created")
    private final String created;
    @SerializedName("updated")
    private final String updated;
    /**
     * Built from the fixed type app and the caller's sourceName, which is not null-checked.
     */
    @SerializedName("source")
    private final QuerySource source;
    /**
     * Holds the same value, webview, in every instance, so it never tells two payloads apart.
     */
    @SerializedName("action")
    private final String action;

    /**
     * Eight same-typed sets are paired by position: purposes and vendors each get consent
     * enabled/disabled, then legitimate-interest enabled/disabled. Swapping two arguments still
     * compiles. userId and sourceName skip the null checks the others get.
     */
    public WebViewQueryString(IdSet enabledPurposeIds, IdSet disabledPurposeIds, IdSet enabledPurposeLegIntIds, IdSet disabledPurposeLegIntIds, IdSet enabledVendorIds, IdSet disabledVendorIds, IdSet enabledVendorLegIntIds, IdSet disabledVendorLegIntIds, String userId, String created, String updated, String sourceName) {
        Intrinsics.checkNotNullParameter(enabledPurposeIds, "enabledPurposeIds");
        Intrinsics.checkNotNullParameter(disabledPurposeIds, "disabledPurposeIds");
        Intrinsics.checkNotNullParameter(enabledPurposeLegIntIds, "enabledPurposeLegIntIds");
        Intrinsics.checkNotNullParameter(disabledPurposeLegIntIds, "disabledPurposeLegIntIds");
        Intrinsics.checkNotNullParameter(enabledVendorIds, "enabledVendorIds");
        Intrinsics.checkNotNullParameter(disabledVendorIds, "disabledVendorIds");
        Intrinsics.checkNotNullParameter(enabledVendorLegIntIds, "enabledVendorLegIntIds");
        Intrinsics.checkNotNullParameter(disabledVendorLegIntIds, "disabledVendorLegIntIds");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(updated, "updated");
        // Argument order decides meaning: each pair goes in as enabled then disabled, with the
        // consent group before the legitimate-interest group.
        ConsentIdGroup purposeGroup = new ConsentIdGroup(new QueryStringItemsList(enabledPurposeIds, disabledPurposeIds), new QueryStringItemsList(enabledPurposeLegIntIds, disabledPurposeLegIntIds));
        ConsentIdGroup vendorGroup = new ConsentIdGroup(new QueryStringItemsList(enabledVendorIds, disabledVendorIds), new QueryStringItemsList(enabledVendorLegIntIds, disabledVendorLegIntIds));
        QuerySource querySource = new QuerySource("app", sourceName);
        this.purposes = purposeGroup;
        this.vendors = vendorGroup;
        this.userId = userId;
        this.created = created;
        this.updated = updated;
        this.source = querySource;
        this.action = "webview";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewQueryString)) {
            return false;
        }
        WebViewQueryString webViewQueryString = (WebViewQueryString) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a null userId on both sides matches.
        return Intrinsics.areEqual(this.purposes, webViewQueryString.purposes) && Intrinsics.areEqual(this.vendors, webViewQueryString.vendors) && Intrinsics.areEqual(this.userId, webViewQueryString.userId) && Intrinsics.areEqual(this.created, webViewQueryString.created) && Intrinsics.areEqual(this.updated, webViewQueryString.updated) && Intrinsics.areEqual(this.source, webViewQueryString.source) && Intrinsics.areEqual(this.action, webViewQueryString.action);
    }

    @Override
    public int hashCode() {
        // Running hash: each step adds a field's hash and multiplies by 31, with a null userId
        // counting as 0. created and updated are folded in through combineHash.
        int hashCode = this.purposes.hashCode() * 31;
        int hashCode2 = (this.vendors.hashCode() + hashCode) * 31;
        String userId = this.userId;
        int hashCode3 = (hashCode2 + (userId == null ? 0 : userId.hashCode())) * 31;
        int combined = DataClassHelpers.combineHash(this.created, hashCode3, 31);
        int combined2 = DataClassHelpers.combineHash(this.updated, combined, 31);
        int hashCode4 = (this.source.hashCode() + combined2) * 31;
        // action is added last, without a final multiply.
        return this.action.hashCode() + hashCode4;
    }

    @Override
    public String toString() {
        // The output is labelled QueryStringForWebView and lists the seven fields in declaration
        // order.
        StringBuilder builder = new StringBuilder("QueryStringForWebView(purposes=");
        builder.append(this.purposes);
        builder.append(", vendors=");
        builder.append(this.vendors);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", created=");
        builder.append(this.created);
        builder.append(", updated=");
        builder.append(this.updated);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", action=");
        return builder.append(this.action).append(')').toString();
    }
}
