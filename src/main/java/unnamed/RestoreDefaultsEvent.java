package unnamed;

public class RestoreDefaultsEvent extends BaseConfig {
}
