/*
 * Wraps a RecyclerView row that shows one text message. create inflates the row layout under a
 * parent, and the constructor finds the TextView to hold the message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeMessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageView;

    /**
     * @param rootView the root of the view
     */
    public PurposeMessageViewHolder(View rootView) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        // Throws if the inflated layout lacks a purposes_message view, because the null check
        // below rejects a missing view.
        View view = rootView.findViewById(R.id.purposes_message);
        Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.purposes_message)");
        this.messageView = (TextView) view;
    }

    public static final PurposeMessageViewHolder create(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_text_medium, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PurposeMessageViewHolder(view);
    }
}
