/*
 * A ConsentEvent subtype with no members of its own.
 */
package unnamed;

public class AbstractConfigItem extends ConsentEvent {
}
