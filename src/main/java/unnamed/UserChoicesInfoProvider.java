package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The choices the user is making on the consent screens, before they are saved.
 */
public class UserChoicesInfoProvider {
    public Set<Purpose> enabledPurposes = new LinkedHashSet<>();
    public Set<Purpose> disabledPurposes = new LinkedHashSet<>();
    public Set<Purpose> enabledLegIntPurposes = new LinkedHashSet<>();
    public Set<Purpose> disabledLegIntPurposes = new LinkedHashSet<>();
    public Set<Vendor> enabledVendors = new LinkedHashSet<>();
    public Set<Vendor> disabledVendors = new LinkedHashSet<>();
    public Set<Vendor> enabledLegIntVendors = new LinkedHashSet<>();
    public Set<Vendor> disabledLegIntVendors = new LinkedHashSet<>();

    public void updateEnabledPurposes(Set<Purpose> purposes) {
        replace(enabledPurposes, purposes);
    }

    public void updateDisabledPurposes(Set<Purpose> purposes) {
        replace(disabledPurposes, purposes);
    }

    public void updateEnabledLegIntPurposes(Set<Purpose> purposes) {
        replace(enabledLegIntPurposes, purposes);
    }

    public void updateDisabledLegIntPurposes(Set<Purpose> purposes) {
        replace(disabledLegIntPurposes, purposes);
    }

    private static void replace(Set<Purpose> target, Set<Purpose> purposes) {
        target.clear();
        target.addAll(purposes);
    }
}
