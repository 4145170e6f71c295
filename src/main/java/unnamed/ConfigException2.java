/*
 * Gives SdkException a distinct subtype, built with or without a wrapped cause.
 */
package unnamed;

public class ConfigException2 extends SdkException {
    public ConfigException2() {
    }

    public ConfigException2(Throwable cause) {
        super(cause);
    }
}
