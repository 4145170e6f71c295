package unnamed;

public class TextsLoadedEvent extends BaseConfig {
}
