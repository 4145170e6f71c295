package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** A resume with content on the back stack, once the consent module is ready: as the first start. */
public class ResumeTask extends ConsentSuccessTask {
    public ResumeTask(ActivityMain activity) {
        super(activity);
    }
}
