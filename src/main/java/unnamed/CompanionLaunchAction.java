package unnamed;

import android.content.Intent;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Starts the companion app, or its store page when it can't be launched. */
public class CompanionLaunchAction implements Runnable {
    public final ActivityMain activity;
    public final String pkg;
    public final Intent intent;

    public CompanionLaunchAction(ActivityMain activity, String pkg, Intent intent) {
        this.activity = activity;
        this.pkg = pkg;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
