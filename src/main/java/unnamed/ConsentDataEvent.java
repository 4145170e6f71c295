package unnamed;

public class ConsentDataEvent extends BaseConfig {
}
