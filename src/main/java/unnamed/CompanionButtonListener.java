package unnamed;

import android.app.Dialog;
import android.view.View;

/** The companion-app dialog's launch button: dismisses the dialog and launches. */
public class CompanionButtonListener implements View.OnClickListener {
    public final CompanionLaunchAction action;
    public final Dialog dialog;

    public CompanionButtonListener(CompanionLaunchAction action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.run();
    }
}
