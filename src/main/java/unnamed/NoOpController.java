package unnamed;

/**
 * A ConsentEvent subclass that adds no members or behaviour.
 */
public class NoOpController extends ConsentEvent {
}
