/*
 * Handles a deep link by adding a new NotificationPreferencesFragment under the tag "settings"
 * through the activity's fragment navigator, whatever the Uri holds.
 */
package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "settings": opens the notification settings. */
public class SettingsRoute implements DeepLinkRouter.Handler {
    public SettingsRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        activity.fragmentNavigator.addFragment(new NotificationPreferencesFragment(), "settings");
    }
}
