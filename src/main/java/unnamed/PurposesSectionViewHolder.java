package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView row that shows one section title.
 */
public final class PurposesSectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public PurposesSectionViewHolder(View view) {
        super(view);
        Checks.requireParamNotNull(view, "rootView");
        View findViewById = view.findViewById(R.id.purposes_section_title);
        Checks.requireValueNotNull(findViewById, "rootView.findViewById(R.id.purposes_section_title)");
        this.titleView = (TextView) findViewById;
    }

    public static final PurposesSectionViewHolder create(ViewGroup viewGroup) {
        Checks.requireParamNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_purpose_section_title, viewGroup, false);
        Checks.requireValueNotNull(inflate, "view");
        return new PurposesSectionViewHolder(inflate);
    }

    public final void bind(String text) {
        Checks.requireParamNotNull(text, "text");
        this.titleView.setText(text);
    }
}
