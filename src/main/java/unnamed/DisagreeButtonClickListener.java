/*
 * Forwards a click to the holder's callback.onDecline, reading the callback at click time.
 */
package unnamed;

import android.view.View;

/**
 * The disagree button declines.
 */
public final class DisagreeButtonClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public DisagreeButtonClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onDecline();
    }
}
