package unnamed;

public class AgreeAllEvent extends BaseConfig {
}
