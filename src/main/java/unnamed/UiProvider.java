package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The consent screens as the module drives them (phone or TV).
 */
public interface UiProvider {
    default void start() {
    }

    void showNotice(FragmentActivity activity, RemoteConfig config);

    void showPreferences(FragmentActivity activity, boolean showVendors);

    default void refresh() {
    }
}
