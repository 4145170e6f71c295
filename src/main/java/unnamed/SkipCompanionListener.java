package unnamed;

import android.app.Dialog;
import android.view.View;

/** The companion-app dialog's close button: dismisses the dialog and runs the exit action. */
public class SkipCompanionListener implements View.OnClickListener {
    public final ExitAction action;
    public final Dialog dialog;

    public SkipCompanionListener(ExitAction action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.run();
    }
}
