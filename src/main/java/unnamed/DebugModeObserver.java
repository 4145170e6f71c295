package unnamed;

import androidx.lifecycle.Observer;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Debug mode switched on or off; the app takes no further action on it. */
public class DebugModeObserver implements Observer<Boolean> {
    public final ActivityMain activity;

    public DebugModeObserver(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean debugMode) {
    }
}
