/*
 * TV implementation of UiProvider that opens the notice and the preferences as separate activities
 * and exposes their visibility as two state flows that start at false. showPreferences sets
 * preferences visibility to true itself, while showNotice leaves the notice flow alone and hands
 * off to CollectionUtils.onNoticeShown after starting its activity. Both hide methods only set
 * their flow to false and close no activity.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.TVNoticeDialogActivity;
import io.didomi.sdk.TVPreferencesDialogActivity;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class TVDialogNavigator implements UiProvider {
    public final MutableStateFlow<Boolean> noticeVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> preferencesVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    @Override
    public MutableStateFlow<Boolean> getNoticeVisibility() {
        // Returns the same flow instance as getNoticeVisible.
        return this.noticeVisible;
    }

    @Override
    public void hideNotice() {
        Intrinsics.checkNotNullParameter(this, "this");
        this.noticeVisible.setValue(Boolean.FALSE);
    }

    @Override
    public void hidePreferences() {
        Intrinsics.checkNotNullParameter(this, "this");
        this.preferencesVisible.setValue(Boolean.FALSE);
    }

    @Override
    public void showNotice(FragmentActivity activity, RemoteConfig appConfiguration) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        // addFlags(0) adds no flags, so the notice activity starts with default launch behaviour.
        activity.startActivity(new Intent(activity.getApplicationContext(), TVNoticeDialogActivity.class).addFlags(0));
        CollectionUtils.onNoticeShown(this, activity, appConfiguration);
    }

    @Override
    public void showPreferences(FragmentActivity activity, boolean showVendors) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The "OPEN_VENDORS" extra carries showVendors to the preferences activity.
        activity.startActivity(new Intent(activity.getApplicationContext(), TVPreferencesDialogActivity.class)
                .addFlags(0).putExtra("OPEN_VENDORS", showVendors));
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Visibility is set once startActivity has returned, that is, when the launch was
        // requested, not when the activity actually appears.
        this.preferencesVisible.setValue(Boolean.TRUE);
    }

    @Override
    public MutableStateFlow<Boolean> getNoticeVisible() {
        Intrinsics.checkNotNullParameter(this, "this");
        return this.noticeVisible;
    }

    @Override
    public MutableStateFlow<Boolean> getPreferencesVisible() {
        Intrinsics.checkNotNullParameter(this, "this");
        return this.preferencesVisible;
    }
}
