package unnamed;

/**
 * Declares no members and behaves as BaseConfig under its own type name.
 */
public class SdkRequestException extends BaseConfig {
}
