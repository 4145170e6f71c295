package unnamed;

import android.app.NotificationManager;

import javax.inject.Inject;

/** Holds the system's notification manager for creating channels. */
public class NotificationChannelHelper {
    public final NotificationManager notificationManager;

    @Inject
    public NotificationChannelHelper(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }
}
