/*
 * Offers one trigger method per consent analytics event. Each method builds a short message and
 * writes it through ConsentLog.info, keeping no state between calls and returning nothing.
 */
package io.didomi.sdk.apiEvents;

import java.util.Set;

import unnamed.ConsentLog;

/**
 * The consent module's analytics events. No endpoint is configured, so each event is logged.
 */
public class ApiEventsRepository {
    public void triggerConsentGivenEvent(Set<String> enabledPurposes, Set<String> disabledPurposes,
                                         Set<String> enabledLegIntPurposes, Set<String> disabledLegIntPurposes,
                                         Set<String> enabledVendors, Set<String> disabledVendors,
                                         Set<String> enabledLegIntVendors, Set<String> disabledLegIntVendors,
                                         Set<String> previousEnabledPurposes, Set<String> previousDisabledPurposes,
                                         Set<String> previousEnabledLegIntPurposes, Set<String> previousDisabledLegIntPurposes,
                                         Set<String> previousEnabledVendors, Set<String> previousDisabledVendors,
                                         Set<String> previousEnabledLegIntVendors, Set<String> previousDisabledLegIntVendors,
                                         String url) {
        // Only the enabled and disabled purposes, the enabled and disabled vendors, and the url
        // reach the log. The legitimate-interest sets and all of the previous-state sets are
        // accepted but do not appear in the message. Sets print in their string form, such as [a,
        // b]/[c], and a null set prints as null.
        ConsentLog.info("consent.given: purposes " + enabledPurposes + "/" + disabledPurposes
                + ", vendors " + enabledVendors + "/" + disabledVendors + " (" + url + ")");
    }

    public void triggerPageViewEvent() {
        ConsentLog.info("pageview");
    }

    /**
     * The UI action events carry no detail about which purpose or screen was involved; only the
     * fixed message text tells them apart.
     */
    public void triggerUIActionPurposeChangedEvent() {
        ConsentLog.info("ui.action: purpose changed");
    }

    public void triggerUIActionShownVendorsEvent() {
        ConsentLog.info("ui.action: vendors shown");
    }

    public void triggerUIActionShownPurposesEvent() {
        ConsentLog.info("ui.action: purposes shown");
    }
}
