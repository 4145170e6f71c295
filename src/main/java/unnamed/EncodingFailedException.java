/*
 * Unchecked exception for a failed encoding, carrying only a message.
 */
package unnamed;

public final class EncodingFailedException extends RuntimeException {
    public EncodingFailedException(String message) {
        super(message);
    }
}
