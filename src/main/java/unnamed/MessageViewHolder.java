/*
 * RecyclerView holder for one line of small text, keeping the purposes_message TextView found in
 * its item layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageView;

    public MessageViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "rootView");
        View findViewById = view.findViewById(R.id.purposes_message);
        // A missing view fails here with a null check, before the cast.
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.purposes_message)");
        // The layout must contain R.id.purposes_message as a TextView, or this cast fails.
        this.messageView = (TextView) findViewById;
    }

    /**
     * Inflates item_tv_text_small against the parent without attaching it, since RecyclerView
     * attaches item views itself; the parent still supplies layout params.
     */
    public static final MessageViewHolder create(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_text_small, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MessageViewHolder(inflate);
    }
}
