package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The cross button reports onDismiss, not onDisagree, so closing the notice stays apart from
 * refusing.
 */
public final class DisagreeCrossClickListener implements
        View.OnClickListener {
    public final NoticeViewHolder owner;

    @Override
    public final void onClick(View view) {
        NoticeViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.callback.onDismiss();
    }

    public DisagreeCrossClickListener(NoticeViewHolder noticeViewHolder) {
        this.owner = noticeViewHolder;
    }
}
