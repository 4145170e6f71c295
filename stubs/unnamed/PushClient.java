/*
 * Stand-in for the push provider's SDK facade that the notification settings call. It sends and
 * receives no pushes: it keeps the device's push subscription state and a push token (a random id
 * made on the first use) on the device, in its own SharedPreferences. Tasks that arrive before
 * init(Context) wait in a queue and run on init.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PushClient {

    public static Context appContext;

    /** False while the user has not given the privacy consent push needs. */
    public static boolean privacyConsentGiven = true;

    private static final List<QueuedTask> taskQueue = new ArrayList<>();

    private PushClient() {
    }

    /** Starts the client (the app does it at start) and runs the tasks queued before. */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        for (QueuedTask task : taskQueue) {
            task.run();
        }
        taskQueue.clear();
    }

    public static boolean lacksPrivacyConsent(String methodName) {
        if (privacyConsentGiven) {
            return false;
        }
        log(Log.WARN, "Method " + methodName + " was called before the user gave privacy consent.", null);
        return true;
    }

    public static boolean shouldQueueTasks() {
        return appContext == null;
    }

    public static void log(int level, String message, Throwable throwable) {
        Log.println(level, "PushClient", throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }

    public static synchronized void addTaskToQueue(QueuedTask task) {
        if (appContext == null) {
            taskQueue.add(task);
        } else {
            task.run();
        }
    }

    /** Whether this device receives pushes; on until turned off. */
    public static boolean isSubscribed() {
        return store().getBoolean("subscribed", true);
    }

    static void setSubscribed(boolean subscribed) {
        store().edit().putBoolean("subscribed", subscribed).apply();
    }

    /** This device's push token, or null before init. */
    public static String getPushToken() {
        if (appContext == null) {
            return null;
        }
        String token = store().getString("push_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store().edit().putString("push_token", token).apply();
        }
        return token;
    }

    private static SharedPreferences store() {
        return appContext.getSharedPreferences("push_client", Context.MODE_PRIVATE);
    }

    public static class QueuedTask implements Runnable {
        private final Runnable task;

        public QueuedTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
