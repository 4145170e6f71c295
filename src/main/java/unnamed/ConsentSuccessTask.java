package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** First start with the consent module ready: the splash is handed to SplashController to finish. */
public class ConsentSuccessTask implements Tasks.Action {
    public final ActivityMain activity;

    public ConsentSuccessTask(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.splashController.finish(activity.splashListener);
    }
}
