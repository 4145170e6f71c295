package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "media?url=...": plays the linked video in the video player. */
public class MediaRoute implements DeepLinkRouter.Handler {
    public MediaRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        activity.launchVideo(uri.getQueryParameter("url"));
    }
}
