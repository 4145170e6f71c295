/*
 * Builds RecyclerView holders for spacer rows: create inflates the big space filler layout and
 * wraps it, and the holder keeps just that root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceFillerViewHolder extends RecyclerView.ViewHolder {
    public SpaceFillerViewHolder(View rootView) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
    }

    public static final SpaceFillerViewHolder create(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_big_space_filler, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SpaceFillerViewHolder(view);
    }
}
