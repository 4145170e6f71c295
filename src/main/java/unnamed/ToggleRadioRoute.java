package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "toggle-radio": starts the radio live stream, or stops it when it runs. */
public class ToggleRadioRoute implements DeepLinkRouter.Handler {
    public ToggleRadioRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        activity.toggleRadio();
    }
}
