package unnamed;

import android.view.View;

/**
 * Saves the purposes chosen on the preferences and closes them.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final PurposesFragment owner;

    public SaveClickListener(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getModel().resetPurposeSelections();
    }
}
