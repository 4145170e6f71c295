/*
 * Deferred task that smoothly scrolls the slider fragment's list to a stored position. It reads
 * the list only when it runs, and does nothing if the list is null by then.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionRunnable implements
        Runnable {
    public final SliderFragment fragment;
    public final int position;

    @Override
    public final void run() {
        SliderFragment sliderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sliderFragment, "this$0");
        RecyclerView recyclerView = sliderFragment.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * The position is captured here, so later changes to the caller's value do not alter the
     * target.
     */
    public ScrollToPositionRunnable(SliderFragment sliderFragment, int position) {
        this.fragment = sliderFragment;
        this.position = position;
    }
}
