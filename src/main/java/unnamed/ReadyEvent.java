package unnamed;

public class ReadyEvent extends BaseConfig {
}
