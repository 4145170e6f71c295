/*
 * A Gson pair whose name field maps to the JSON key "domain", not "name".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class QuerySource {
    @SerializedName("type")
    public final String type;
    @SerializedName("domain")
    public final String name;

    public QuerySource(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
