package unnamed;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "web?url=..." (alias "intern"): opens the linked page as web content. */
public class WebRoute implements DeepLinkRouter.Handler {
    public WebRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        String url = uri.getQueryParameter("url");
        if (url != null) {
            activity.fragmentNavigator.navigateTo(ContentDestination.create(false, url), url);
        }
    }
}
