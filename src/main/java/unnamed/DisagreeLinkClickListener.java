package unnamed;

import android.view.View;

/**
 * The disagree link declines (the fragment's onDismiss).
 */
public final class DisagreeLinkClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public DisagreeLinkClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onDismiss();
    }
}
