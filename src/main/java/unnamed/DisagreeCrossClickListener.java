/*
 * Forwards a tap on the holder's cross button to its callback as a decline. The listener keeps no
 * state except the holder it was built with.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The cross button declines, as the disagree button does.
 */
public final class DisagreeCrossClickListener implements
        View.OnClickListener {
    public final NoticeViewHolder owner;

    @Override
    public final void onClick(View view) {
        NoticeViewHolder owner = this.owner;
        // Throws at once if the holder was null, rather than failing inside the callback call.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.callback.onDecline();
    }

    public DisagreeCrossClickListener(NoticeViewHolder noticeViewHolder) {
        this.owner = noticeViewHolder;
    }
}
