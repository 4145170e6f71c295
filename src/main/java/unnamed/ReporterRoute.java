package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "reporter" (alias "reporter/*"): opens the page its link carries as web content. */
public class ReporterRoute extends WebRoute {
    public ReporterRoute(ActivityMain activity) {
        super(activity);
    }
}
