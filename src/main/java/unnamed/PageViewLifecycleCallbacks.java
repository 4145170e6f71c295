/*
 * Waits for the first activity resume after it is registered with the application, then
 * unregisters itself and calls the owner's trigger; every other lifecycle callback does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class PageViewLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final PageViewOwner owner;

    public PageViewLifecycleCallbacks(Application application, PageViewOwner owner) {
        // Kept only for the unregister call made at resume.
        this.application = application;
        this.owner = owner;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Unregistering before the event keeps later resumes from triggering it again.
        this.application.unregisterActivityLifecycleCallbacks(this);
        // Runs on the thread that delivers activity lifecycle callbacks, the main thread on
        // Android.
        this.owner.trigger();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
