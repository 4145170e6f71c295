package unnamed;

public class CategoryDisableEvent extends BaseConfig {
    public final String id;

    public CategoryDisableEvent(String id) {
        this.id = id;
    }
}
