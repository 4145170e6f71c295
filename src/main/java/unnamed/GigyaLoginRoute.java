package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "gigya-login": the sign-in service, as "login". */
public class GigyaLoginRoute extends LoginRoute {
    public GigyaLoginRoute(ActivityMain activity) {
        super(activity);
    }
}
