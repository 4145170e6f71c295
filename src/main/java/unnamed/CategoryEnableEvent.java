package unnamed;

public class CategoryEnableEvent extends BaseConfig {
    public final String id;

    public CategoryEnableEvent(String id) {
        this.id = id;
    }
}
