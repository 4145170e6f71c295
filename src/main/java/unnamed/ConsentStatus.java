/*
 * A vendor's consent state as getVendorStatus reports it: enabled, disabled or unknown.
 */
package unnamed;

public enum ConsentStatus {
    ENABLE, DISABLE, UNKNOWN
}
