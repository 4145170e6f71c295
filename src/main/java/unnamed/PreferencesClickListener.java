package unnamed;

import android.view.View;

import io.didomi.sdk.TVPreferencesDialogActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a click on any attached view to the activity's consent view model; the clicked view is ignored.
 */
public final class PreferencesClickListener implements View.OnClickListener {
    public final TVPreferencesDialogActivity activity;

    public PreferencesClickListener(TVPreferencesDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TVPreferencesDialogActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getConsentViewModel().onButtonClicked();
    }
}
