package unnamed;

public class ShowPreferencesEvent extends BaseConfig {
}
