/*
 * RecyclerView row holder for an item with a title and a description; create inflates the
 * item_tv_title_description layout, and the constructor finds both TextViews once and keeps them
 * in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ReadMoreViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;

    public ReadMoreViewHolder(View rootView) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        // Each lookup is null-checked, so a layout without read_more_title or
        // read_more_description fails here at creation rather than later when the row is bound.
        View findViewById = rootView.findViewById(R.id.read_more_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.read_more_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = rootView.findViewById(R.id.read_more_description);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.read_more_description)");
        this.descriptionView = (TextView) findViewById2;
    }

    public static final ReadMoreViewHolder create(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_title_description, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ReadMoreViewHolder(view);
    }
}
