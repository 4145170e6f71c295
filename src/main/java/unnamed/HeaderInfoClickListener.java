package unnamed;

import android.view.View;

/**
 * The header's info button shows or hides the vendors explanation text.
 */
public final class HeaderInfoClickListener implements View.OnClickListener {
    public final VendorsHeaderViewHolder holder;

    public HeaderInfoClickListener(VendorsHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        View text = holder.vendorsTextView.getValue();
        text.setVisibility(text.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
