package unnamed;

import android.app.Dialog;
import android.view.View;

/** A companion-app dialog button: dismisses the dialog and runs its action. */
public class CompanionButtonListener implements View.OnClickListener {
    public final Runnable action;
    public final Dialog dialog;

    public CompanionButtonListener(Runnable action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.run();
    }
}
