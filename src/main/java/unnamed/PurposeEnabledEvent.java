package unnamed;

public class PurposeEnabledEvent extends BaseConfig {
    public final String id;

    public PurposeEnabledEvent(String id) {
        this.id = id;
    }
}
