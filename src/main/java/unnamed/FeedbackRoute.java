package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "feedback": opens the page its link carries as web content. */
public class FeedbackRoute extends WebRoute {
    public FeedbackRoute(ActivityMain activity) {
        super(activity);
    }
}
