package unnamed;

/**
 * Event constructed from a message string; the message is not kept.
 */
public class MessageEvent extends ConsentEvent {
    public MessageEvent(String message) {
    }
}
