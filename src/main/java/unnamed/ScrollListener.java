/*
 * Forwards every scroll change of a NestedScrollView to the fragment's onScrolled.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

/**
 * Follows the preferences' scrolling.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final PurposesFragment owner;

    public ScrollListener(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The old and new offsets are dropped, so the fragment must read any position it needs
        // itself.
        owner.onScrolled();
    }
}
