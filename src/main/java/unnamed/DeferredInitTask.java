package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Issues the first startup request once the consent module is ready. */
public class DeferredInitTask implements Tasks.Action {
    public final ActivityMain activity;

    public DeferredInitTask(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.startupCall = activity.apiService.getStartup();
        activity.startupCall.enqueue(activity.startupCallback);
    }
}
