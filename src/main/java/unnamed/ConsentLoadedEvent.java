package unnamed;

public class ConsentLoadedEvent extends BaseConfig {
}
