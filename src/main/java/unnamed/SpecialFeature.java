/*
 * Gson-mapped model of a special feature. The five string fields are filled from the JSON keys
 * named in SerializedName, and the getters return them unchanged; getId returns the id key's value
 * through featureId.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SpecialFeature extends DataProcessing {
    @SerializedName("id")
    private String featureId;
    @SerializedName("iabId")
    private String iabId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionLegal")
    private String descriptionLegal;


    @Override
    public String getDescriptionLegal() {
        return this.descriptionLegal;
    }

    @Override
    public String getId() {
        return this.featureId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIabId() {
        return this.iabId;
    }

    /**
     * A fixed type tag that does not depend on the JSON content.
     */
    @Override
    public String getType() {
        return "special_feature";
    }
}
