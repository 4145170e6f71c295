/*
 * Passes each click to agreeToAll on the owning fragment's model, which is fetched at click time.
 */
package unnamed;

import android.view.View;

/**
 * The preferences' agree-to-all button.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PurposesFragment owner;

    public ButtonClickListener(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getModel().agreeToAll();
    }
}
