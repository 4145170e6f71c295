/*
 * Subtype of ConsentEvent that declares no members; only its class distinguishes it.
 */
package unnamed;

public class VendorEnabledEvent extends ConsentEvent {
}
