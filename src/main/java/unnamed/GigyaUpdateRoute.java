package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "gigya-update": the sign-in service, as "login". */
public class GigyaUpdateRoute extends LoginRoute {
    public GigyaUpdateRoute(ActivityMain activity) {
        super(activity);
    }
}
