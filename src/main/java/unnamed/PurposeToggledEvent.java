package unnamed;

public class PurposeToggledEvent extends BaseConfig {
}
