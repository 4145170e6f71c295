/*
 * Supplies a user id kept in SharedPreferences. The constructor reads the stored id string; when
 * it is absent, resetUserId makes a random UUID, saves it and returns it, so userId is always set.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public class UserIdStore {
    public final SharedPreferences preferences;
    public String userId;
    public final String userIdKey;

    public UserIdStore(SharedPreferences sharedPreferences) {
        String string;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
        String storedUserId = sharedPreferences.getString("Didomi_User_Id", null);
        if (storedUserId == null) {
            // resetUserId reads preferences, so that field must be assigned before this call, as
            // it is above.
            string = resetUserId();
        } else {
            string = storedUserId;
        }
        Intrinsics.checkNotNullExpressionValue(string, "sharedPreferences.getStr\u2026?: resetUserIdInStorage()");
        this.userId = string;
        // userIdKey holds "uuid", which is not the preferences key the id is stored under.
        this.userIdKey = "uuid";
    }

    /**
     * Returns the new id without assigning userId; a caller that keeps the field in step must
     * store the result, as the constructor does.
     */
    public final String resetUserId() {
        SharedPreferences sharedPreferences = this.preferences;
        String uuid = UUID.randomUUID().toString();
        // apply writes to disk in the background, while the in-memory preferences see the new
        // value at once.
        sharedPreferences.edit().putString("Didomi_User_Id", uuid).apply();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()\n\u2026       .apply()\n        }");
        return uuid;
    }
}
