package unnamed;

/**
 * BaseConfig subclass constructed from a message string.
 */
public class MessageOnlyException extends BaseConfig {
    public MessageOnlyException(String message) {
    }
}
