/*
 * Runs as the close action of the companion-app dialog and does nothing, so the link is left
 * unopened. It keeps the activity, package name and link it was built with.
 */
package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Closing the companion-app dialog: the link is not opened. */
public class ExitAction implements Runnable {
    public final ActivityMain activity;
    public final String pkg;
    public final Uri uri;

    public ExitAction(ActivityMain activity, String pkg, Uri uri) {
        this.activity = activity;
        this.pkg = pkg;
        this.uri = uri;
    }

    @Override
    public void run() {
    }
}
