/*
 * Wraps a single ConfigOptions instance in a final field.
 */
package unnamed;

public class ConfigOptionsHolder {
    public final ConfigOptions configOptions;

    public ConfigOptionsHolder(ConfigOptions configOptions) {
        this.configOptions = configOptions;
    }
}
