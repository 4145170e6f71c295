package unnamed;

import android.view.View;

/**
 * The preferences' close button: closes them as a cancel does.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final PurposesFragment owner;

    public CloseClickListener(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getModel().persistConsent();
    }
}
