package unnamed;

public class ThemeChangedEvent extends BaseConfig {
}
