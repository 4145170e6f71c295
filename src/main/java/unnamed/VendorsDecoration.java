/*
 * Item decoration that reserves a fixed gap below each row of the list it is added to.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Separates the rows of the phone vendors list.
 */
public class VendorsDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public final VendorsViewModel model;
    public final PhoneVendorsAdapter.VendorsListener listener;

    public VendorsDecoration(RecyclerView recyclerView, VendorsViewModel model, PhoneVendorsAdapter.VendorsListener listener) {
        this.recyclerView = recyclerView;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels, so the gap is 1 px at every screen density. The other sides keep
        // the zero values the list passes in.
        outRect.bottom = 1;
    }
}
