/*
 * Holds the views of one purpose row in a RecyclerView list: a title, a consent switch and a
 * consent status text. The constructor binds them once and wires focus and click handling, and
 * when the row gains focus it reports the row and its adapter position to the FocusCallback.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMSwitch;

import kotlin.jvm.internal.Intrinsics;

public class PurposeViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;

    public final FocusCallback focusListener;
    public final RMSwitch switchView;
    public final TextView consentStatusView;

    public PurposeViewHolder(View rootView, FocusCallback focusListener) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        this.rootView = rootView;
        this.focusListener = focusListener;
        // Each lookup is checked at once, so a layout missing any of the three ids fails in the
        // constructor rather than on first use.
        View view = this.rootView.findViewById(R.id.purpose_item_title);
        Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.purpose_item_title)");
        this.titleView = (TextView) view;
        view = this.rootView.findViewById(R.id.purpose_item_switch);
        Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.purpose_item_switch)");
        this.switchView = (RMSwitch) view;
        view = this.rootView.findViewById(R.id.purpose_consent_status);
        Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.purpose_consent_status)");
        this.consentStatusView = (TextView) view;
        // A zero duration makes changes to the switch state show at once, without animation.
        this.switchView.setAnimationDuration(0);
        this.rootView.setOnFocusChangeListener(new PurposeFocusListener(this));
        this.rootView.setOnClickListener(new ClickDelegate(this));
    }

    /** On focus the row reports its position. */
    static final class PurposeFocusListener implements View.OnFocusChangeListener {
        final PurposeViewHolder holder;

        PurposeFocusListener(PurposeViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Losing focus is ignored; the position may be RecyclerView.NO_POSITION when the
            // holder is not bound to an adapter item.
            if (hasFocus) {
                holder.focusListener.onItemFocused(holder.rootView, holder.getAdapterPosition());
            }
        }
    }
}
