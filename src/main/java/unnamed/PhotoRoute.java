package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "photo/*?url=...": the gallery category page: opens the page its link carries as web content. */
public class PhotoRoute extends WebRoute {
    public PhotoRoute(ActivityMain activity) {
        super(activity);
    }
}
