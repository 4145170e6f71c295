/*
 * Offers static wrappers over android.util.Log that tag every message with TAG; the private
 * constructor stops instances from being made.
 */
package unnamed;

import android.util.Log;

/**
 * The consent module's logger.
 */
public final class ConsentLog {
    /**
     * Every method here logs under this one tag.
     */
    public static final String TAG = "Didomi";

    private ConsentLog() {
    }

    /**
     * Both warning and warn write at warn level; warn also passes a throwable.
     */
    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warn(String message, Throwable error, int mask) {
        Log.w(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void info(String message, Throwable error, int mask) {
        Log.i(TAG, message, error);
    }

    public static void error(String message, Throwable error, int mask) {
        Log.e(TAG, message, error);
    }
}
