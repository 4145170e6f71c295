package unnamed;

/**
 * ConsentEvent subclass constructed from a message string.
 */
public class MessageOnlyException extends ConsentEvent {
    public MessageOnlyException(String message) {
    }
}
