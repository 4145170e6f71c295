package unnamed;

public class PreferencesSavedEvent extends BaseConfig {
}
