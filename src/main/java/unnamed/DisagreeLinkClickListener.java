/*
 * Lets a tap on the disagree link decline, by forwarding to the holder's callback onDecline; the
 * tapped view is not read.
 */
package unnamed;

import android.view.View;

/**
 * The disagree link declines.
 */
public final class DisagreeLinkClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public DisagreeLinkClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onDecline();
    }
}
