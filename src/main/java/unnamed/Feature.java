/*
 * One IAB vendor-list entry that Gson fills from the JSON keys id, name, description and
 * descriptionLegal; a missing key leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the IAB vendor list.
 */
public class Feature extends DataProcessing {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionLegal")
    private String descriptionLegal;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    /**
     * Always "feature", including for the entries IabV1VendorList reads into its purposes list.
     */
    @Override
    public String getType() {
        return "feature";
    }
}
