package unnamed;

public class LanguageChangedEvent extends BaseConfig {
}
