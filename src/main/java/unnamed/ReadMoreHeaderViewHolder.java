/*
 * Holds the read-more header row; create inflates its layout from the parent's context without
 * attaching it, leaving that to the RecyclerView, and wraps the view in a new holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ReadMoreHeaderViewHolder extends RecyclerView.ViewHolder {

    public ReadMoreHeaderViewHolder(View rootView) {
        super(rootView);
    }

    public static final ReadMoreHeaderViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_read_more_header, parent, false);
        return new ReadMoreHeaderViewHolder(view);
    }
}
