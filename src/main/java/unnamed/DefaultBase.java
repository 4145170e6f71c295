package unnamed;

/**
 * Declares no members; all behavior comes from BaseConfig.
 */
public class DefaultBase extends BaseConfig {
}
