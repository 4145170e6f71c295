package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The consent screens as the module drives them (phone or TV). Each screen closes when its flow
 * turns false.
 */
public interface UiProvider {
    MutableStateFlow<Boolean> getNoticeVisibility();

    MutableStateFlow<Boolean> getNoticeVisible();

    MutableStateFlow<Boolean> getPreferencesVisible();

    void hideNotice();

    void hidePreferences();

    void showNotice(FragmentActivity activity, RemoteConfig config);

    void showPreferences(FragmentActivity activity, boolean showVendors);

    default Flow<Boolean> shownState() {
        return getPreferencesVisible();
    }

    /**
     * Called once the notice is answered.
     */
    default void start() {
        hideNotice();
    }

    /**
     * Called once the preferences are saved or cancelled.
     */
    default void refresh() {
        hidePreferences();
        hideNotice();
    }
}
