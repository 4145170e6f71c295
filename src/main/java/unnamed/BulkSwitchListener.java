/*
 * Bridges an RMSwitch toggle to a bulk-consent item: on each state change it notifies the optional
 * ConsentActionListener and then records the new state on the BulkItem.
 */
package unnamed;

import io.didomi.sdk.switchlibrary.RMSwitch;

import kotlin.jvm.internal.Intrinsics;

public final class BulkSwitchListener implements RMSwitch.RMSwitchObserver {
    public final BulkItem bulkItem;
    public final ConsentActionListener callback;

    public BulkSwitchListener(ConsentActionListener consentActionListener, BulkItem bulkItem) {
        this.callback = consentActionListener;
        this.bulkItem = bulkItem;
    }

    @Override
    public final void onCheckStateChange(RMSwitch rmSwitch, boolean isChecked) {
        ConsentActionListener consentActionListener = this.callback;
        BulkItem bulkItem = this.bulkItem;
        Intrinsics.checkNotNullParameter(bulkItem, "$bulkItem");
        Intrinsics.checkNotNullParameter(rmSwitch, "switch");
        // With a null listener, only the item's flag is updated.
        if (consentActionListener != null) {
            consentActionListener.onSwitchChanged(isChecked);
        }
        // The item is updated after the callback, so inside onSwitchChanged bulkItem.isChecked
        // still holds the previous value.
        bulkItem.isChecked = isChecked;
    }
}
