package unnamed;

import android.view.View;

/**
 * The disagree button declines (the fragment's onDismiss).
 */
public final class DisagreeButtonClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public DisagreeButtonClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onDismiss();
    }
}
