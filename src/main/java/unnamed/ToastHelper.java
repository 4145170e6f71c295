/*
 * Static helpers over Android system services: the active network, a device-type label, a check
 * for a running service by class name, and a long toast shown from a string resource.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Small device queries and the app's toasts. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the connectivity service is unavailable, and also when the manager
        // reports no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** "tv", "tablet" or "phone". */
    public static String getDeviceType(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The TV check comes first, so a TV with a wide screen still gives "tv".
        if (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "tv";
        }
        // For devices that are not TVs, a smallest width of 600dp or more means tablet: 600 gives
        // "tablet" and 599 gives "phone".
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform will report. The class
        // name must match exactly.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void showToast(Context context, int messageId) {
        // messageId must be a string resource id. The toast uses LENGTH_LONG.
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }
}
