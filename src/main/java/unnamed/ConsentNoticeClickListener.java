package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on any attached view to the holder callback's onAgree; the clicked view is
 * ignored.
 */
public final class ConsentNoticeClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public ConsentNoticeClickListener(NoticeViewHolder noticeViewHolder) {
        this.holder = noticeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        NoticeViewHolder noticeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(noticeViewHolder, "this$0");
        noticeViewHolder.callback.onAgree();
    }
}
