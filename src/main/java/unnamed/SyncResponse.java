/*
 * Gson-mapped reply carrying a synced flag and user data, with equality based on both fields. The
 * fields start as false and null when nothing sets them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SyncResponse {

    @SerializedName("synced")
    private final Boolean synced = Boolean.FALSE;

    @SerializedName("user")
    private final UserData user = null;

    @Override
    public String toString() {
        return new StringBuilder("SyncResponse(synced=").append(this.synced).append(", user=").append(this.user).append(')').toString();
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; synced TRUE, whose hash is 1231, with a null user gives 1231 ×
        // 31 = 38161.
        int result = this.synced == null ? 0 : this.synced.hashCode();
        UserData userData = this.user;
        return (result * 31) + (userData == null ? 0 : userData.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncResponse)) {
            return false;
        }
        SyncResponse other2 = (SyncResponse) other;
        // areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.synced, other2.synced)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, other2.user)) {
            return false;
        }
        return true;
    }

    public final Boolean getSynced() {
        return synced;
    }

    public final UserData getUser() {
        return user;
    }
}
