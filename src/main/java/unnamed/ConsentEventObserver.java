package unnamed;

import androidx.lifecycle.Observer;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Consent events for the main screen; the app takes no action on them. */
public class ConsentEventObserver implements Observer<Object> {
    public final ActivityMain activity;

    public ConsentEventObserver(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object event) {
    }
}
