/*
 * Holds one process-wide tracker, created from a context, through which callers reach the last
 * resumed activity kept by a holder.
 */
package com.valsafen.android.internal.activity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

public class ActivityTracker {

  private final LastResumedActivityHolder lastResumedActivityHolder;
  private static ActivityTracker singleton;

  private ActivityTracker(final Context context) {
    lastResumedActivityHolder =
      new LastResumedActivityHolder(context);
  }

  public static void initialize(final Context context) {
    // Only the first call with a non-null context creates the tracker, and later calls are
    // ignored. `getInstance` returns null until then.
    if (singleton == null && context != null) {
      singleton = new ActivityTracker(context);
    }
  }

  public Activity getLastResumedActivity() {
    return lastResumedActivityHolder.getLastResumedActivity();
  }

  @Nullable
  public static ActivityTracker getInstance() {
    return singleton;
  }
}
