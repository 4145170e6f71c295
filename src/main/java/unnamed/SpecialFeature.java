package unnamed;

public class SpecialFeature extends DataProcessing {
    @JsonName("id")
    private String featureId;
    @JsonName("iabId")
    private String iabId;
    @JsonName("name")
    private String name;
    @JsonName("description")
    private String description;
    @JsonName("descriptionLegal")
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
     * A fixed type string, the same for every special feature.
     */
    @Override
    public String getType() {
        return "special_feature";
    }
}
