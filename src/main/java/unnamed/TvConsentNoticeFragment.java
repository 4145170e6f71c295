/*
 * Shows the consent notice as a non-cancelable TV dialog whose content comes from a view model
 * obtained from the SDK singleton in onCreate. If the SDK is not ready there, the fragment logs,
 * dismisses itself and leaves viewModel null, which onCreateView and onDestroyView check.
 * onCreateView binds texts and click listeners and starts loading the logo, whose result reaches
 * the view through two LiveData observed from onViewCreated until onDestroyView. Between onResume
 * and onPause a collected UI state flow closes the dialog once the notice is no longer visible,
 * and dismiss marks the model dismissed and refreshes a host activity implementing
 * ScreenCallbacks.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;
import java.util.Objects;

public final class TvConsentNoticeFragment extends AppCompatDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; both logo observers do nothing while it is
     * null.
     */
    public ImageView logoView;

    /**
     * Collection job started by each onResume and cancelled by onPause, so one collection runs
     * while the fragment is resumed.
     */
    public Job stateJob;

    /**
     * Stays null when onCreate caught SdkNotReadyException; later lifecycle methods test it before
     * use.
     */
    public TvConsentNoticeViewModel viewModel;

    public AppCompatButton agreeButton;

    /**
     * One listener of each kind per fragment instance, each holding the fragment so that clicks
     * reach its view model and its dismiss.
     */
    public final View.OnClickListener agreeListener = new AgreeClickListener(this);

    public final View.OnClickListener disagreeListener = new DisagreeClickListener(this);

    public final View.OnClickListener learnMoreListener = new LearnMoreClickListener(this);

    public final View.OnClickListener privacyListener = new PrivacyClickListener(this);

    public final View.OnClickListener partnersListener = new PartnersClickListener(this);

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        // Lets the host activity refresh itself when it implements ScreenCallbacks; other
        // activities are left alone.
        ScreenCallbacks screenCallbacks = activity instanceof ScreenCallbacks ? (ScreenCallbacks) activity : null;
        if (screenCallbacks != null) {
            screenCallbacks.refresh();
        }

        // The model is unset when the SDK was not ready in onCreate
        TvConsentNoticeViewModel model = this.viewModel;
        if (model != null) {
            DismissUnitState stateDismissUnit = model.dismissState;
            // Records the dismissal in the model's dismiss state before the dialog goes away.
            stateDismissUnit.dismissed = true;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ViewModel autoMarshalledModel;
        super.onCreate(bundle);
        try {
            ConsentSdk didomi = ConsentSdk.getInstance();
            ConfigManager configurationRepository = didomi.configManager;
            ApiEventsRepository apiEventsRepository = didomi.apiEventsRepository;
            // Any SdkNotReadyException from these calls skips the assignment below, so viewModel
            // stays null.
            didomi.ensureInitialized();
            // The factory receives the singleton's configuration, events, dispatcher, language and
            // UI dependencies and returns the model for the hosting activity.
            autoMarshalledModel = ViewModelFactory.createTVConsentNoticeViewModelFactory(configurationRepository, apiEventsRepository, didomi.dispatcher, didomi.languagesHelper, didomi.languageManager, didomi.uiController).getModel(getActivity());
            Intrinsics.checkNotNullExpressionValue(autoMarshalledModel, "createTVConsentNoticeVie…     ).getModel(activity)");
            this.viewModel = (TvConsentNoticeViewModel) autoMarshalledModel;
        } catch (SdkNotReadyException e) {
            ConsentLog.error("Trying to create fragment when SDK is not ready; abort.");
            // Dismissing here skips the dismissed flag, since viewModel is still null.
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_Didomi_TVDialog);
        // Back and outside taps cannot close the notice. Only the buttons or the UI state flow in
        // onResume can. The fragment's flag is set, since it overrides the dialog's own.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the theme's window background with a fully transparent one (color 0) that
            // has no insets.
            ColorDrawable drawable = new ColorDrawable(0);
            window.setBackgroundDrawable(new InsetDrawable(drawable, 0, 0, 0, 0));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Spanned html;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Aborted in onCreate (SDK not ready): nothing to show
        if (this.viewModel == null) {
            // The dialog then has no content; onCreate has already asked for dismissal.
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_tv_consent_notice, container, false);

        // Kept in a field so the LiveData observers can update the logo once it is loaded.
        View logoView = view.findViewById(R.id.app_logo);
        ImageView imageView = (ImageView) logoView;

        this.logoView = imageView;

        TvConsentNoticeViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        NoticeBannerViewModel noticeViewModel = model;
        Objects.requireNonNull(noticeViewModel);
        ConsentSdk instance = ConsentSdk.getInstance();
        // A value of 0 is treated below as having no logo resource.
        int status = instance.logoResId;
        ConfigManager configurationRepository = noticeViewModel.configuration;
        RemoteConfig.AppConfiguration config = configurationRepository.configCache.getAppConfig();
        String logoUrl = config.getLogoUrl();

        String logoUrlString = logoUrl;
        // Picks the logo source: a URL starting with "http", which includes https, is downloaded
        // on the AsyncTask thread pool; otherwise a nonzero resource id is posted, and with
        // neither, null is posted so the logo is hidden. For example, a blank URL with logoResId 0
        // hides the logo.
        if (logoUrlString.startsWith("http")) {
            LogoLoadRunnable runnable = new LogoLoadRunnable(noticeViewModel, logoUrlString);
            RunnableViewModel.RunnableTask task = new RunnableViewModel.RunnableTask(runnable);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (status == 0) {
            noticeViewModel.logoLiveData.postValue(null);
        } else {
            // ViewVisibilityObserver applies this id as the logo image.
            noticeViewModel.viewVisibilityLiveData.postValue(status);
        }

        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The select button takes initial D-pad focus: setFocusedByDefault from API 26,
        // requestFocus on older releases.
        AppCompatButton buttonSelect = view.findViewById(R.id.button_select);
        AppCompatButton appCompatButton = buttonSelect;
        if (appCompatButton != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appCompatButton.setFocusedByDefault(true);
            } else {
                appCompatButton.requestFocus();
            }

            TvConsentNoticeViewModel model2 = this.viewModel;
            if (model2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            NoticeBannerViewModel bannerModel = (NoticeBannerViewModel) model2;
            LanguagesHelper languagesHelper = bannerModel.languagesHelper;
            Intrinsics.checkNotNullExpressionValue(languagesHelper, "languagesHelper");

            String text = LanguagesHelper.getText(languagesHelper, "select_colon", null, null, 6, null);
            appCompatButton.setText(text);
            appCompatButton.setOnFocusChangeListener(DisableUnfocusedListener.instance);
        }

        View viewParent = view.findViewById(R.id.button_disagree);
        AppCompatButton appCompatButton2 = (AppCompatButton) viewParent;

        TvConsentNoticeViewModel model3 = this.viewModel;
        if (model3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        // The disagree button's visibility follows the agree button style: it is shown, wired and
        // labelled with the decline text unless that style is NONE, in which case it is hidden.
        if (((NoticeBannerViewModel) model3).getAgreeButtonStyle() != RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle.NONE) {
            if (appCompatButton2 != null) {
                appCompatButton2.setVisibility(View.VISIBLE);
            }
            if (appCompatButton2 != null) {
                appCompatButton2.setOnClickListener(this.disagreeListener);
            }
            if (appCompatButton2 != null) {
                TvConsentNoticeViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                NoticeBannerViewModel noticeBannerViewModel2 = (NoticeBannerViewModel) viewModel;
                String text = noticeBannerViewModel2.getDeclineButtonText(false).toString();

                appCompatButton2.setText(text);
            }
        } else if (appCompatButton2 != null) {
            appCompatButton2.setVisibility(View.GONE);
        }

        AppCompatButton agreeView = view.findViewById(R.id.button_agree);
        // Kept until onDestroyView clears it.
        this.agreeButton = agreeView;
        if (agreeView != null) {
            TvConsentNoticeViewModel model4 = this.viewModel;
            if (model4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            // Label from the model's agree text; a click records agreement and closes the dialog.
            String agreeText = ((NoticeBannerViewModel) model4).getAgreeText();
            agreeView.setText(agreeText);
            agreeView.setOnClickListener(this.agreeListener);
        }

        View viewParent2 = view.findViewById(R.id.button_learn_more);
        AppCompatButton appCompatButton3 = (AppCompatButton) viewParent2;
        if (appCompatButton3 != null) {
            appCompatButton3.setOnClickListener(this.learnMoreListener);
        }
        if (appCompatButton3 != null) {
            TvConsentNoticeViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            NoticeBannerViewModel bannerViewModel = (NoticeBannerViewModel) viewModel2;
            // Learn-more label from the model; the button opens the preferences.
            String text2 = bannerViewModel.getLearnMoreText(false).toString();
            appCompatButton3.setText(text2);
        }

        TextView textView = view.findViewById(R.id.text_view_content);
        TextView textView2 = textView;
        if (textView2 != null) {
            // Caps the content height at the screen height minus 300 scaled pixels; on a
            // 1080-pixel screen with scaledDensity 2 that is 1080 - 600 = 480 pixels.
            textView2.setMaxHeight(textView2.getResources().getDisplayMetrics().heightPixels - ((int) (300 * textView2.getResources().getDisplayMetrics().scaledDensity)));
            // Html.fromHtml with flags needs API 24; older releases use the single-argument form.
            // Flag 0 is the legacy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TvConsentNoticeViewModel model5 = this.viewModel;
                if (model5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }

                String message = ((NoticeBannerViewModel) model5).getNoticeBannerMessage();
                html = Html.fromHtml(message, 0);
            } else {
                TvConsentNoticeViewModel model6 = this.viewModel;
                if (model6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }

                String message2 = ((NoticeBannerViewModel) model6).getNoticeBannerMessage();
                html = Html.fromHtml(message2);
            }

            Intrinsics.checkNotNullExpressionValue(html, "if (Build.VERSION.SDK_IN…ontentText)\n            }");

            // Trimming removes whitespace left by block tags, and toString drops the spans, so
            // only plain text reaches stripTags and the view.
            String contentText = StringsKt.trim(html).toString();
            textView2.setText(TextHelper.stripTags(contentText));

            // Auto-sizes the text uniformly between 3 and 14 sp in 1 sp steps; unit 2 is
            // TypedValue.COMPLEX_UNIT_SP.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView2, 3, 14, 1, 2);
        }

        View viewParent3 = view.findViewById(R.id.button_privacy);
        AppCompatButton appCompatButton4 = (AppCompatButton) viewParent3;
        if (appCompatButton4 != null) {
            // PrivacyClickListener inherits the learn-more behavior, so this button also opens the
            // preferences.
            appCompatButton4.setOnClickListener(this.privacyListener);
        }
        if (appCompatButton4 != null) {
            TvConsentNoticeViewModel model7 = this.viewModel;
            if (model7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            NoticeBannerViewModel bannerModel2 = (NoticeBannerViewModel) model7;
            LanguagesHelper languagesHelper2 = bannerModel2.languagesHelper;

            RemoteConfig.NoticeConfig config2 = bannerModel2.configuration.configCache.getNoticeConfig();
            RemoteConfig.NoticeConfig.Texts texts = config2.getTexts();
            // The label comes from the notice's own translations under "our_privacy_policy".
            Map translations = texts.getTranslations();

            String key = "our_privacy_policy";
            String privacyText = languagesHelper2.getTranslationByKey(translations, key);
            appCompatButton4.setText(privacyText);
        }

        View viewParent4 = view.findViewById(R.id.button_partners);
        AppCompatButton appCompatButton5 = (AppCompatButton) viewParent4;
        if (appCompatButton5 != null) {
            appCompatButton5.setOnClickListener(this.partnersListener);
        }
        if (appCompatButton5 != null) {
            TvConsentNoticeViewModel model8 = this.viewModel;
            if (model8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            NoticeBannerViewModel bannerModel3 = (NoticeBannerViewModel) model8;
            LanguagesHelper languagesHelper3 = bannerModel3.languagesHelper;
            Intrinsics.checkNotNullExpressionValue(languagesHelper3, "languagesHelper");

            RemoteConfig.NoticeConfig config3 = bannerModel3.configuration.configCache.getNoticeConfig();
            RemoteConfig.NoticeConfig.Texts texts2 = config3.getTexts();
            // Uses the separate partner translations map, keyed by "our_partners_title".
            Map partnerTranslations = texts2.getPartnerTranslations();

            String key2 = "our_partners_title";
            String partnersText = LanguagesHelper.getTranslation(languagesHelper3, partnerTranslations, key2, null, 4, null);
            appCompatButton5.setText(partnersText);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Without a model no observers were added, so only the superclass runs.
        TvConsentNoticeViewModel model = this.viewModel;
        if (model == null) {
            super.onDestroyView();
            return;
        }

        NoticeBannerViewModel bannerModel = (NoticeBannerViewModel) model;

        MutableLiveData<Bitmap> event = bannerModel.logoLiveData;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Removes the observers added in onViewCreated and drops view references so that no
        // destroyed view is kept or updated by a late post.
        event.removeObservers(lifecycleOwner);

        bannerModel.viewVisibilityLiveData.removeObservers(getViewLifecycleOwner());
        this.logoView = null;
        this.agreeButton = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Job sJob = this.stateJob;
        if (sJob != null) {
            // Stops collecting the visibility state while paused; onResume starts a new
            // collection.
            sJob.cancel(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes the notice as soon as the observed UI state turns false.
        final class DismissWhenHidden extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Only false closes the dialog; true values are ignored.
                if (!(Boolean) o) {
                    TvConsentNoticeFragment.this.dismiss();
                }
                return Unit.INSTANCE;
            }

            public DismissWhenHidden() {
                super(1);
            }
        }

        LifecycleOwner scopeOwner = this;
        ConsentSdk instance = ConsentSdk.getInstance();
        UiProvider controller = instance.uiController;
        // Observes whether the UI controller reports the notice as visible.
        StateFlow stateFlow = controller.getNoticeVisible();

        DismissWhenHidden callback = new DismissWhenHidden();
        // The returned job is kept so onPause can cancel it; the fragment itself is passed as the
        // lifecycle owner.
        Job job = CollectionUtils.launchCollect(scopeOwner, stateFlow, callback);

        this.stateJob = job;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        TvConsentNoticeViewModel model = this.viewModel;
        // onCreateView returns null when the model is missing, and the framework calls
        // onViewCreated only for a non-null view, so this throw is not reached on that path.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        NoticeBannerViewModel bannerModel = (NoticeBannerViewModel) model;
        MutableLiveData<Bitmap> event = bannerModel.logoLiveData;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        LogoObserver logoObserver = new LogoObserver(this);
        // Both observers are bound to the view lifecycle, so posts are delivered only while the
        // view exists and is started.
        event.observe(lifecycleOwner, logoObserver);

        MutableLiveData<Integer> visibilityEvent = bannerModel.viewVisibilityLiveData;
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        ViewVisibilityObserver observer = new ViewVisibilityObserver(this);
        visibilityEvent.observe(lifecycleOwner2, observer);
    }

    /** Agree: consent to all, then close. */
    static final class AgreeClickListener implements View.OnClickListener {
        final TvConsentNoticeFragment fragment;

        AgreeClickListener(TvConsentNoticeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Consent is recorded before dismiss, which then marks the model dismissed.
            fragment.viewModel.onAgree();
            fragment.dismiss();
        }
    }

    /** Disagree: decline, then close. */
    static final class DisagreeClickListener implements View.OnClickListener {
        final TvConsentNoticeFragment fragment;

        DisagreeClickListener(TvConsentNoticeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Same order as agree: the decline is recorded first, then the dialog closes.
            fragment.viewModel.onDecline();
            fragment.dismiss();
        }
    }

    /** Learn more (and the privacy button): the preferences. */
    static class LearnMoreClickListener implements View.OnClickListener {
        final TvConsentNoticeFragment fragment;

        LearnMoreClickListener(TvConsentNoticeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                // An unready SDK is logged rather than thrown.
                ConsentSdk.getInstance().showPreferences(fragment.getActivity());
            } catch (SdkNotReadyException e) {
                ConsentLog.error("The preferences cannot be shown before the SDK is ready");
            }
        }
    }

    /**
     * A distinct type with the learn-more behavior, used for the privacy button.
     */
    static final class PrivacyClickListener extends LearnMoreClickListener {
        PrivacyClickListener(TvConsentNoticeFragment fragment) {
            super(fragment);
        }
    }

    /** Partners: the preferences at the vendors list. */
    static final class PartnersClickListener implements View.OnClickListener {
        final TvConsentNoticeFragment fragment;

        PartnersClickListener(TvConsentNoticeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                // Opens the preferences at the section named "vendors".
                ConsentSdk.getInstance().showPreferencesSection(fragment.getActivity(), "vendors");
            } catch (SdkNotReadyException e) {
                ConsentLog.error("The preferences cannot be shown before the SDK is ready");
            }
        }
    }

    /** Downloads the logo and posts it (null when it cannot be had). */
    static final class LogoLoadRunnable implements Runnable {
        /**
         * The model receives the result; url is the configured logo address, which begins with
         * "http".
         */
        final NoticeBannerViewModel model;
        final String url;

        LogoLoadRunnable(NoticeBannerViewModel model, String url) {
            this.model = model;
            this.url = url;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            // Try-with-resources closes the stream; an IOException, including a malformed URL, is
            // logged and leaves bitmap null.
            try (InputStream stream = new URL(url).openStream()) {
                // decodeStream gives null for data it cannot decode, which also hides the logo.
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                ConsentLog.warning("Unable to load the logo: " + e);
            }
            // postValue may be called from this worker thread; observers receive the value on the
            // main thread.
            model.logoLiveData.postValue(bitmap);
        }
    }

    static final class LogoObserver implements Observer<Bitmap> {
        final TvConsentNoticeFragment fragment;

        LogoObserver(TvConsentNoticeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Bitmap bitmap) {
            ImageView logo = fragment.logoView;
            if (logo == null) {
                return;
            }
            // A null bitmap means no logo could be had, so the view is removed from the layout.
            if (bitmap == null) {
                logo.setVisibility(View.GONE);
            } else {
                logo.setImageBitmap(bitmap);
            }
        }
    }

    static final class ViewVisibilityObserver implements Observer<Integer> {
        final TvConsentNoticeFragment fragment;

        ViewVisibilityObserver(TvConsentNoticeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Integer resId) {
            // Ignores a null id and a destroyed view.
            if (fragment.logoView != null && resId != null) {
                fragment.logoView.setImageResource(resId);
            }
        }
    }

    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }
}
