package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The choices the user is making on the consent screens, before they are saved.
 */
public class UserChoicesInfoProvider {
    /**
     * Set once the preferences screen has seeded the choices from the stored consent.
     */
    public boolean initialized;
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

    /**
     * The given purposes that are among the allowed ones, as a new mutable set.
     */
    public Set<Purpose> filterPurposes(Collection<Purpose> purposes, Set<Purpose> allowed) {
        Set<Purpose> filtered = new LinkedHashSet<>();
        for (Purpose purpose : purposes) {
            if (allowed.contains(purpose)) {
                filtered.add(purpose);
            }
        }
        return filtered;
    }

    private static void replace(Set<Purpose> target, Set<Purpose> purposes) {
        target.clear();
        target.addAll(purposes);
    }
}
