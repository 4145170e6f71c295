package unnamed;

/**
 * A purpose, feature, special purpose or special feature shown to the user.
 */
public abstract class DataProcessing {
    public abstract String getId();

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getDescriptionLegal();

    public abstract String getType();

    public String getLabel() {
        return getName();
    }

    /**
     * The name's text key.
     */
    public String getResourceName() {
        return getName();
    }
}
