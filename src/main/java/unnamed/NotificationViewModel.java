package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** State shared by the main screen and the notification settings. */
public class NotificationViewModel extends ViewModel {

    public final PreferenceStore preferenceStore;

    /** Whether push notifications are on; the settings screen follows it. */
    private final MutableLiveData<Boolean> notificationState = new MutableLiveData<>();

    public NotificationViewModel(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public LiveData<Boolean> getNotificationState() {
        return notificationState;
    }
}
