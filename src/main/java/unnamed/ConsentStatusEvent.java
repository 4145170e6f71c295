package unnamed;

public class ConsentStatusEvent extends BaseConfig {
}
