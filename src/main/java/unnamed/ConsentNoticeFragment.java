/*
 * Bottom-sheet dialog that shows the consent notice and routes its buttons to a notice banner view
 * model. onCreate fetches the SDK's managers and builds the view model, or dismisses the sheet if
 * the SDK is not ready. onCreateView renders the notice through NoticeViewHolder with the callback
 * below. onResume starts collecting the UI controller's notice-visibility flow and onPause cancels
 * that collection. The presenter stays null when creation failed, and onCreateView and onResume
 * check for that before using it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.didomi.sdk.apiEvents.ApiEventsRepository;
import kotlinx.coroutines.Job;

public class ConsentNoticeFragment extends BottomSheetDialogFragment {
    /**
     * Null until onCreate succeeds; stays null when the SDK was not ready.
     */
    public NoticeBannerViewModel consentPresenter;
    /**
     * Job collecting notice visibility while the fragment is resumed; set in onResume, cancelled
     * in onPause, and not cleared after cancelling.
     */
    public Job subscription = null;
    /**
     * Callback for the notice view. Show vendors opens preferences at the "vendors" section, and show
     * preferences dismisses the presenter before opening preferences.
     */
    public final NoticeViewHolder.Callback noticeListener = new NoticeViewHolder.Callback() {
        @Override
        public void onShowVendors() {
            try {
                ConsentSdk.getInstance().showPreferencesSection(ConsentNoticeFragment.this.getActivity(), "vendors");
            } catch (SdkNotReadyException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowPreferences() {
            ConsentNoticeFragment.this.consentPresenter.onDismiss();
            try {
                ConsentSdk.getInstance().showPreferences(ConsentNoticeFragment.this.getActivity());
            } catch (SdkNotReadyException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAgree() {
            ConsentNoticeFragment.this.consentPresenter.onAgree();
        }

        @Override
        public void onDecline() {
            ConsentNoticeFragment.this.consentPresenter.onDecline();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            ConsentSdk consentManager = ConsentSdk.getInstance();
            // ensureInitialized runs before each manager field is read; an SdkNotReadyException
            // anywhere in this block skips the rest and leads to the dismiss below.
            consentManager.ensureInitialized();
            ConfigManager configManager = consentManager.configManager;
            consentManager.ensureInitialized();
            ApiEventsRepository apiEventsRepository = consentManager.apiEventsRepository;
            consentManager.ensureInitialized();
            EventDispatcher eventDispatcher = consentManager.dispatcher;
            consentManager.ensureInitialized();
            LanguagesHelper languagesHelper = consentManager.languagesHelper;
            consentManager.ensureInitialized();
            this.consentPresenter = (NoticeBannerViewModel) ViewModelFactory.createNoticeBannerViewModel(configManager, apiEventsRepository, eventDispatcher, languagesHelper, consentManager.languageManager).getModel(this);
        } catch (SdkNotReadyException unused) {
            ConsentLog.error("Trying to create fragment when SDK is not ready; abort.");
            // The sheet is dismissed rather than shown without a presenter, so consentPresenter
            // stays null for the later lifecycle calls.
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_consent_notice, viewGroup, false);
        // Without a presenter (SDK not ready) the fragment is already being dismissed
        if (this.consentPresenter != null) {
            new NoticeViewHolder(inflate, this.consentPresenter, this.noticeListener).render();
        }
        if (getDialog() != null) {
            // The show listener is set only when a dialog exists; the same
            // BottomSheetShowListener.INSTANCE is used for every fragment.
            getDialog().setOnShowListener(BottomSheetShowListener.INSTANCE);
        }
        return inflate;
    }

    @Override
    public void onPause() {
        Job job = this.subscription;
        if (job != null) {
            // Cancelling stops visibility collection while paused; onResume starts a new job.
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No job is started when onCreate failed, so onPause then finds either null or the
        // previous, already cancelled job.
        if (this.consentPresenter == null) {
            return;
        }
        // NoticeVisibilityCollector receives each notice-visibility value for this fragment until
        // the job is cancelled.
        this.subscription = CollectionUtils.collectFlow(this, ConsentSdk.getInstance().uiController.getNoticeVisible(), new NoticeVisibilityCollector(this));
    }
}
