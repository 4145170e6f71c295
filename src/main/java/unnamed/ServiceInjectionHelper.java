/*
 * Fills four system-service fields of a ServiceRadioLive from the given Context; the Service
 * argument is not read. Each field holds the cast result of getSystemService, which is null when
 * the platform does not provide that service.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/** Gives ServiceRadioLive the system services it uses. */
public final class ServiceInjectionHelper {
    /**
     * Private so that the class is used only through the static inject method.
     */
    private ServiceInjectionHelper() {
    }

    public static void inject(ServiceRadioLive target, Context context, Service service) {
        target.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        target.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        target.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        target.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
