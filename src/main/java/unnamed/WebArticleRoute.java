package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "webarticle/*?url=...": opens the page its link carries as web content. */
public class WebArticleRoute extends WebRoute {
    public WebArticleRoute(ActivityMain activity) {
        super(activity);
    }
}
