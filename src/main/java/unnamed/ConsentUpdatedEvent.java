package unnamed;

public class ConsentUpdatedEvent extends BaseConfig {
}
