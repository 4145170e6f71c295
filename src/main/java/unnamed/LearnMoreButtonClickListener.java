/*
 * Click listener that ignores the clicked view and asks the holder's callback to show the
 * preferences.
 */
package unnamed;

import android.view.View;

/**
 * The learn-more button opens the preferences.
 */
public final class LearnMoreButtonClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public LearnMoreButtonClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onShowPreferences();
    }
}
