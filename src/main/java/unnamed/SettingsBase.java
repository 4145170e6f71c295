package unnamed;

/**
 * Adds no members to ConsentEvent and only gives it a separate type.
 */
public class SettingsBase extends ConsentEvent {
}
