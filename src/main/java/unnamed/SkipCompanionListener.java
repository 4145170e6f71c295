package unnamed;

import android.app.Dialog;

/** The companion-app dialog's close button: dismisses the dialog and runs the exit action. */
public class SkipCompanionListener extends CompanionButtonListener {
    public SkipCompanionListener(ExitAction action, Dialog dialog) {
        super(action, dialog);
    }
}
