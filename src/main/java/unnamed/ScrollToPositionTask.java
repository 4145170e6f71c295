/*
 * Runnable that smoothly scrolls the purposes adapter's RecyclerView to a stored position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionTask implements Runnable {
    public final PurposesAdapter owner;
    public final int position;

    public ScrollToPositionTask(PurposesAdapter purposesAdapter, int position) {
        this.owner = purposesAdapter;
        this.position = position;
    }

    @Override
    public final void run() {
        PurposesAdapter purposesAdapter = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(purposesAdapter, "this$0");
        // If the adapter holds no RecyclerView when this runs, the scroll is skipped silently.
        RecyclerView recyclerView = purposesAdapter.recyclerView;
        if (recyclerView != null) {
            // The position is passed unchecked; range handling is left to the RecyclerView and its
            // layout manager.
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
