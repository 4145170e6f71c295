package unnamed;

/**
 * Sent once the SDK has finished initializing; listeners added by addReadyListener run on it.
 */
public class SdkInitializedEvent extends ConsentEvent {
}
