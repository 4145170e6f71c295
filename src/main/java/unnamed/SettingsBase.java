package unnamed;

/**
 * Adds no members to BaseConfig and only gives it a separate type.
 */
public class SettingsBase extends BaseConfig {
}
