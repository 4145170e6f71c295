package unnamed;

public class ConfigFetchedEvent extends BaseConfig {
}
