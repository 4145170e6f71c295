package unnamed;

/**
 * Adds no members to BaseConfig. It only gives it a distinct type.
 */
public class DefaultConfig extends BaseConfig {

}
