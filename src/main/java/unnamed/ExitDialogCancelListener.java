/*
 * The no-connection dialog's cancel button finishes the main activity, whichever button value
 * arrives in which.
 */
package unnamed;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "Cancel" in the no-connection dialog: closes the app. */
public class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;

    public ExitDialogCancelListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
