package unnamed;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** State shared by the main screen and the notification settings. */
public class NotificationViewModel extends ViewModel {

    public final PreferenceStore preferenceStore;

    /** The screen that routes links; null once it is destroyed. */
    public NavigationHost host;

    /** Consent events for the main screen; created by the first observer. */
    public MutableLiveData<Object> eventLiveData;

    private final MutableLiveData<Boolean> debugMode = new MutableLiveData<>();
    private final MutableLiveData<Uri> startupLink = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showBars = new MutableLiveData<>(true);

    /** Whether push notifications are on; the settings screen follows it. */
    private final MutableLiveData<Boolean> notificationState = new MutableLiveData<>();

    public NotificationViewModel(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
        debugMode.setValue(preferenceStore.getBoolean("store_manager.app_debug_mode", false));
    }

    public MutableLiveData<Boolean> debugModeLiveData() {
        return debugMode;
    }

    /** A link the main screen is to open, such as a notification's. */
    public LiveData<Uri> startupLiveData() {
        return startupLink;
    }

    /** Whether the app bars show; full-screen web video hides them. */
    public MutableLiveData<Boolean> getShowBars() {
        return showBars;
    }

    public LiveData<Boolean> getNotificationState() {
        return notificationState;
    }
}
