package unnamed;

public class ErrorWithMessage extends BaseConfig {
}
