package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "toggle-radio/*": toggles the radio as "toggle-radio" does. */
public class ToggleRadioDetailRoute extends ToggleRadioRoute {
    public ToggleRadioDetailRoute(ActivityMain activity) {
        super(activity);
    }
}
