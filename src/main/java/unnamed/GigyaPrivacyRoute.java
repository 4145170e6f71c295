package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "gigya-privacy": the sign-in service, as "login". */
public class GigyaPrivacyRoute extends LoginRoute {
    public GigyaPrivacyRoute(ActivityMain activity) {
        super(activity);
    }
}
