/*
 * Shows the consent notice and the preferences as dialog fragments on the activity's fragment
 * manager, and tracks the visibility of each in its own StateFlow. A show call skips everything
 * when the manager already finds a fragment under that call's fixed tag; otherwise it sets the
 * flag to true and shows a new fragment. The hide calls only set the flag to false and never touch
 * a fragment.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The phone consent screens: the notice and the preferences as bottom sheets of the activity.
 */
public class PhoneDialogNavigator implements UiProvider {
    public static final String NOTICE_TAG = "io.didomi.dialog.CONSENT_NOTICE";
    public static final String PURPOSES_TAG = "io.didomi.dialog.PURPOSES";

    public final MutableStateFlow<Boolean> noticeVisible = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> preferencesVisible = StateFlowKt.MutableStateFlow(false);

    @Override
    public MutableStateFlow<Boolean> getNoticeVisibility() {
        // Both notice getters return the same flow object.
        return noticeVisible;
    }

    @Override
    public MutableStateFlow<Boolean> getNoticeVisible() {
        return noticeVisible;
    }

    @Override
    public MutableStateFlow<Boolean> getPreferencesVisible() {
        return preferencesVisible;
    }

    @Override
    public void hideNotice() {
        noticeVisible.setValue(false);
    }

    @Override
    public void hidePreferences() {
        preferencesVisible.setValue(false);
    }

    @Override
    public void showNotice(FragmentActivity activity, RemoteConfig config) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(NOTICE_TAG) == null) {
            // The flag turns true before show() is called, so collectors see it set as the dialog
            // is committed.
            noticeVisible.setValue(true);
            new ConsentNoticeFragment().show(fragmentManager, NOTICE_TAG);
        }
    }

    @Override
    public void showPreferences(FragmentActivity activity, boolean showVendors) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(PURPOSES_TAG) == null) {
            preferencesVisible.setValue(true);
            PurposesFragment fragment = new PurposesFragment();
            Bundle arguments = new Bundle();
            // OPEN_VENDORS passes showVendors to the preferences fragment through its arguments.
            arguments.putBoolean("OPEN_VENDORS", showVendors);
            fragment.setArguments(arguments);
            fragment.show(fragmentManager, PURPOSES_TAG);
        }
    }
}
