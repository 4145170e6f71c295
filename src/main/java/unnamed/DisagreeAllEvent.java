package unnamed;

public class DisagreeAllEvent extends BaseConfig {
}
