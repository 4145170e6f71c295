package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

/** Enables or disables the topics entry of the settings screen as push notifications are turned on or off. */
public class NotificationStateObserver implements Observer<Boolean> {

    public final NotificationPreferencesFragment fragment;

    public NotificationStateObserver(NotificationPreferencesFragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean enabled) {
        if (enabled != null) {
            fragment.setTopicsEnabled(enabled);
        }
    }
}
