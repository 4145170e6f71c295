/*
 * Redirects a click to the owning PurposeViewHolder's switchView through callOnClick, so the
 * switch reacts as if tapped itself; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDelegate implements View.OnClickListener {
    public final PurposeViewHolder owner;

    @Override
    public final void onClick(View view) {
        PurposeViewHolder purposeViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "this$0");
        purposeViewHolder.switchView.callOnClick();
    }

    public ClickDelegate(PurposeViewHolder purposeViewHolder) {
        this.owner = purposeViewHolder;
    }
}
