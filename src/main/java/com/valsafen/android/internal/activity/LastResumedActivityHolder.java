/*
 * Registers itself for the application's activity lifecycle callbacks when it is constructed. It
 * records each resumed activity in a weak reference, so callers can ask for the activity resumed
 * most recently without keeping that activity alive.
 */
package com.valsafen.android.internal.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Watches the application's activities and remembers the one resumed last, weakly. */
public class LastResumedActivityHolder implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts empty, so getLastResumedActivity returns null until some activity resumes.
     */
    private WeakReference<Activity> lastResumedActivity = new WeakReference<>(null);

    public LastResumedActivityHolder(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Can also return null once the activity has been garbage collected. Pausing, stopping or
     * destroying the activity does not clear it, because those callbacks do nothing.
     */
    public Activity getLastResumedActivity() {
        return lastResumedActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastResumedActivity = new WeakReference<>(activity);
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
