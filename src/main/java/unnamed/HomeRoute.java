/*
 * Handles the home deep link by returning the main activity to its root screen and resetting its
 * toolbar.
 */
package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "home": back to the root content. */
public class HomeRoute implements DeepLinkRouter.Handler {
    public HomeRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        // Uses the activity passed to handle, not the one given to the constructor, and pops
        // synchronously before the toolbar is reset.
        activity.fragmentNavigator.resetToRoot(true);
        activity.resetToolbar();
    }
}
