/*
 * A class with no members; DaggerConsentComponent's constructor takes one but does not keep it.
 */
package unnamed;

public class DeviceModule {
}
