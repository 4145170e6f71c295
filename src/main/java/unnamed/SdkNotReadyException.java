package unnamed;

/**
 * Thrown by the consent module's queries until its start has finished.
 */
public class SdkNotReadyException extends Exception {
    public SdkNotReadyException() {
        super("Didomi SDK is not ready. Use the onReady callback to access this method.");
    }
}
