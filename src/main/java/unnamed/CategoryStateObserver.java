package unnamed;

import androidx.lifecycle.Observer;

/**
 * Redraws the purposes list and buttons when a purpose or category state changes in its detail.
 */
public class CategoryStateObserver implements Observer<Integer> {
    public final PurposesFragment owner;

    public CategoryStateObserver(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Integer state) {
        if (state != null && owner.adapter != null) {
            owner.adapter.updateItems(owner.getModel().getPurposeItems());
            owner.adapter.notifyDataSetChanged();
            owner.updateButtons();
        }
    }
}
