package unnamed;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Records whether the consent module came up for the main screen. */
public class ConsentFallback {
    public final ActivityMain activity;
    public boolean consentAvailable;

    public ConsentFallback(ActivityMain activity) {
        this.activity = activity;
    }

    public void complete(boolean available) {
        consentAvailable = available;
    }
}
