/*
 * A ConsentEvent subtype with no members; only its type distinguishes it.
 */
package unnamed;

public class ShowVendorsEvent extends ConsentEvent {
}
