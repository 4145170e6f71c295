package unnamed;

import androidx.fragment.app.DialogFragment;

import kotlinx.coroutines.Job;

/**
 * Keeps a preferences screen open only while the UI provider shows the preferences: attached on
 * resume, detached on pause.
 */
public class UiController {
    public Job job;

    public void attach(DialogFragment fragment, UiProvider uiProvider) {
        detach();
        job = CollectionUtils.launchCollect(fragment, uiProvider.getPreferencesVisible(), new NoticeVisibilityCollector(fragment));
    }

    public void detach() {
        if (job != null) {
            job.cancel(null);
            job = null;
        }
    }
}
