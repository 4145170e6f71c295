package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** The consent module failed: the app carries on without what depends on consent. */
public class FallbackAction extends ConsentSuccessTask {
    public FallbackAction(ActivityMain activity) {
        super(activity);
    }
}
