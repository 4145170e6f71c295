/*
 * Queues a Runnable on the main looper. It runs later, even when posted from the main thread
 * itself.
 */
package com.valsafen.android.internal.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
