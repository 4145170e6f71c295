package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The user of a sync response.
 */
public class UserData {
    @SerializedName("id")
    public String id;
}
