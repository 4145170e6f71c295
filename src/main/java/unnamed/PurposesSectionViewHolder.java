/*
 * RecyclerView holder for a purposes section header: create inflates the header layout under a
 * parent, the constructor locates its title view, and bind writes the header text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PurposesSectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public PurposesSectionViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "rootView");
        // Throws if the layout lacks the title id, so a holder never exists without its TextView.
        View findViewById = view.findViewById(R.id.purposes_section_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.purposes_section_title)");
        this.titleView = (TextView) findViewById;
    }

    public static final PurposesSectionViewHolder create(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_purpose_section_title, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new PurposesSectionViewHolder(inflate);
    }

    public final void bind(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.titleView.setText(text);
    }
}
