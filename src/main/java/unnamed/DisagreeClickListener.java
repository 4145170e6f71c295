/*
 * Forwards a click to disagreeToAll on the owner's model, fetched anew on each click.
 */
package unnamed;

import android.view.View;

/**
 * The preferences' disagree-to-all button.
 */
public final class DisagreeClickListener implements View.OnClickListener {
    public final PurposesFragment owner;

    public DisagreeClickListener(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getModel().disagreeToAll();
    }
}
