package unnamed;

/**
 * Declares no members and behaves as ConsentEvent under its own type name.
 */
public class SdkRequestException extends ConsentEvent {
}
