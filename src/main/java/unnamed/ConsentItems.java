package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Enabled and disabled ids of one kind in a sync response.
 */
public class ConsentItems {
    @SerializedName("enabled")
    public List<String> enabled;
    @SerializedName("disabled")
    public List<String> disabled;
}
