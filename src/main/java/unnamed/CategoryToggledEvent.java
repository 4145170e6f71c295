package unnamed;

public class CategoryToggledEvent extends BaseConfig {
}
