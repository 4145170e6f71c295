package unnamed;

public class ConfigErrorEvent extends BaseConfig {
}
