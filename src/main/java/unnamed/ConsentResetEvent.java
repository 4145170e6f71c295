package unnamed;

public class ConsentResetEvent extends BaseConfig {
}
