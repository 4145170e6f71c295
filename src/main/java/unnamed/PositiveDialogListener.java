/*
 * Answers the dialog's positive button by recreating the held activity; neither the dialog nor the
 * button index is read, so any click recreates it.
 */
package unnamed;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "Retry" in the no-connection dialog: starts the activity again. */
public class PositiveDialogListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;

    public PositiveDialogListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}
