package unnamed;

public class AbstractConfigItem extends BaseConfig {
}
