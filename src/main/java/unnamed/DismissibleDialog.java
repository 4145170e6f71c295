package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a close button (DialogDismissClickListener); onDismissClicked runs before it
 * closes.
 */
public abstract class DismissibleDialog extends DialogFragment {
    public void onDismissClicked() {
    }
}
