/*
 * A Gson-mapped purpose: an id plus name, description and legal description, each a map from
 * language key to text, read from the matching JSON keys. A key missing from the JSON leaves its
 * field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A purpose the publisher declares in the configuration; texts by language.
 */
public class CustomPurpose {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private Map<String, String> name;
    @SerializedName("description")
    private Map<String, String> description;
    @SerializedName("descriptionLegal")
    private Map<String, String> descriptionLegal;

    public String getId() {
        return id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public Map<String, String> getDescription() {
        return description;
    }

    public Map<String, String> getDescriptionLegal() {
        return descriptionLegal;
    }
}
