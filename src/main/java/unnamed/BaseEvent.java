package unnamed;

public class BaseEvent extends BaseConfig {
}
