/*
 * Starts the radio service with the link's url query value, then refreshes the activity's options
 * menu.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "audiostream?url=...": plays the given stream in the radio service. */
public class AudioStreamRoute implements DeepLinkRouter.Handler {
    public AudioStreamRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        // A link without a url parameter passes null on to createIntentWithUrl.
        Intent intent = ServiceRadioLive.createIntentWithUrl(activity.getApplicationContext(), uri.getQueryParameter("url"));
        // From Android 8.0 on, a foreground start is used, which obliges the service to call
        // startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
        activity.invalidateOptionsMenu();
    }
}
