package unnamed;

/**
 * A BaseConfig subclass that adds no members or behaviour.
 */
public class NoOpController extends BaseConfig {
}
