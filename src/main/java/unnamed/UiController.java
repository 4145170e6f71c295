package unnamed;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlinx.coroutines.Job;

/**
 * Closes a preferences screen when the UI provider's preferences flow turns false, between
 * attach (onResume) and detach (onPause).
 */
public final class UiController {
    public Job job;

    public void attach(DialogFragment fragment, UiProvider uiProvider) {
        detach();
        job = FlowCollectors.collectInScope(fragment, uiProvider.shownState(), shown -> {
            if (!shown) {
                fragment.dismiss();
            }
            return Unit.INSTANCE;
        });
    }

    public void detach() {
        if (job != null) {
            job.cancel(null);
            job = null;
        }
    }
}
