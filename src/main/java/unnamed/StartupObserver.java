package unnamed;

import android.net.Uri;

import androidx.lifecycle.Observer;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** Opens a link handed to the main screen through its view model, from the root. */
public class StartupObserver implements Observer<Uri> {
    public final ActivityMain activity;

    public StartupObserver(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Uri link) {
        if (link != null) {
            activity.routeUri(link, true);
        }
    }
}
