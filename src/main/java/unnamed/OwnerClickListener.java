/*
 * Routes clicks on a view to the owning AllVendorsViewHolder through
 * VendorSwitchViewHolder.performSwitchClick.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerClickListener implements View.OnClickListener {
    public final AllVendorsViewHolder owner;

    /**
     * Ignores the clicked view and forwards to the owner through performSwitchClick.
     */
    @Override
    public final void onClick(View view) {
        AllVendorsViewHolder owner = this.owner;
        // A null owner fails here when a click arrives, not when the listener is built.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        VendorSwitchViewHolder.performSwitchClick(owner, 0, 1, null);
    }

    public OwnerClickListener(AllVendorsViewHolder owner) {
        this.owner = owner;
    }
}
