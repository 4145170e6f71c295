package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The consent screens as the module drives them (phone or TV).
 */
public interface UiProvider {
    /** The notice was answered. */
    default void start() {
        hideNotice();
    }

    void showPreferences(FragmentActivity activity, boolean showVendors);

    /** The preferences were left: both screens close. */
    default void refresh() {
        hidePreferences();
        hideNotice();
    }

    MutableStateFlow<Boolean> getNoticeVisibility();

    MutableStateFlow<Boolean> getNoticeVisible();

    MutableStateFlow<Boolean> getPreferencesVisible();

    void hideNotice();

    void hidePreferences();

    void showNotice(FragmentActivity activity, RemoteConfig appConfiguration);

    /** Whether the preferences are shown; the screens close when it turns false. */
    default Flow<Boolean> shownState() {
        return getPreferencesVisible();
    }
}
