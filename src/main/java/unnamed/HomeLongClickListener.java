package unnamed;

import android.view.View;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** A long tap on the home button: not consumed. */
public class HomeLongClickListener implements View.OnLongClickListener {
    public final ActivityMain activity;

    public HomeLongClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
