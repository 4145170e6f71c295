/*
 * Passes each click to the holder callback's onShowPreferences, which is the same action as the
 * button listener; the view argument is not read.
 */
package unnamed;

import android.view.View;

/**
 * The learn-more link opens the preferences.
 */
public final class LearnMoreLinkClickListener implements View.OnClickListener {
    public final NoticeViewHolder holder;

    public LearnMoreLinkClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.callback.onShowPreferences();
    }
}
