package unnamed;

/**
 * Carries a configuration error message. It extends Throwable directly rather than Exception.
 */
public final class ConfigException extends Throwable {
    public ConfigException(String str) {
        super(str);
        Intrinsics.e(str, "message");
    }
}
