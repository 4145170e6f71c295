package unnamed;

import android.net.Uri;

/** The activity that routes the app's links. */
public interface NavigationHost {
    void routeUri(Uri data, boolean clearBackStack);
}
