package unnamed;

/**
 * Adds no members to ConsentEvent. It only gives it a distinct type.
 */
public class DefaultConfig extends ConsentEvent {

}
