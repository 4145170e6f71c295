/*
 * Shows a bottom sheet where the user reviews and changes consent for purposes and purpose
 * categories, reading and writing all state through a ConsentViewModel taken from the dependency
 * component in onCreate. onViewCreated seeds the user choices from the stored consent token once,
 * syncs the required vendors, binds the views and the list adapter, and registers LiveData
 * observers; onDestroyView removes those observers and drops every view reference. Each toggle in
 * the list goes through purposeListener to the model, refreshes one row, then calls updateButtons.
 * updateButtons chooses between the agree/disagree pair and the save view, and sets the tri-state
 * all-purposes switch. Cancelling the sheet persists the consent.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;
import io.didomi.sdk.view.SaveView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurposesFragment extends BottomSheetDialogFragment {
    public static final int NO_FLAGS = 0;

    /** The SDK view model. */
    public ConsentViewModel model;
    /** The resume tracker to handle resume and pause operations. */
    public final UiController resumeTracker = new UiController();
    /** The agree/disagree container view. */
    public View agreeDisagreeContainer;
    /** The save view. */
    public SaveView saveView;
    /** The agree button. */
    public Button agreeButton;
    /** The disagree button. */
    public Button disagreeButton;
    /** The scroll indicator text. */
    public TextView scrollIndicatorText;
    /** The fade animation. */
    public AlphaAnimation fadeAnimation;
    /** The scroll view. */
    public NestedScrollView scrollView;
    /** The vendors label. */
    public TextView vendorsLabel;
    /** The switch for all purposes. */
    public RMTristateSwitch allPurposesSwitch;

    /** The list adapter. */
    public PhonePurposesAdapter adapter;

    /** Listens to switch click event. */
    public final View.OnClickListener switchClickListener =
            new VendorSwitchClickListener(this);

    /** Opens the detail dialogs requested by the list. */
    public final PhonePurposesAdapter.DetailListener adapterListener = new PhonePurposesAdapter.DetailListener() {
        // Opens the purpose details on the parent fragment manager, so the details fragment sits
        // beside this sheet rather than inside its child manager.
        @Override
        public void onShowPurposeDetails() {
            FragmentManager parentFragmentManager = PurposesFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            PurposeDetailsFragment.show(parentFragmentManager);
        }

        // Opens the category details the same way as the purpose details, through the parent
        // fragment manager.
        @Override
        public void onShowCategoryDetails() {
            FragmentManager parentFragmentManager = PurposesFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            CategoryDetailsFragment.show(parentFragmentManager);
        }
    };

    /** Listener for purposes selection. */
    public final PurposeListener purposeListener = new PurposeListener() {
        // The model is updated before the row refresh and updateButtons, because both read the new
        // state back from the model. The adapter is null after onDestroyView, and then only the
        // model and the buttons are touched.
        @Override
        public void onCategoryChanged(@NonNull PurposeCategory purposeCategory, int purposeState) {
            Intrinsics.checkNotNullParameter(purposeCategory, "category");
            PurposesFragment.this.getModel().updateCategoryConsent(purposeCategory, purposeState);
            PhonePurposesAdapter listController = PurposesFragment.this.adapter;
            if (listController != null) {
                listController.updateItem(purposeCategory.getId());
            }
            PurposesFragment.this.updateButtons();
        }

        // Follows the same order as category changes: model first, then the single row found by
        // the purpose id, then the buttons and switch.
        @Override
        public void onPurposeChanged(@NonNull Purpose purpose, int purposeState) {
            Intrinsics.checkNotNullParameter(purpose, "purpose");
            PurposesFragment.this.getModel().updatePurposeState(purpose, purposeState);
            PhonePurposesAdapter listController = PurposesFragment.this.adapter;
            if (listController != null) {
                String id = purpose.getId();
                Intrinsics.checkNotNullExpressionValue(id, "purpose.id");
                listController.updateItem(id);
            }
            PurposesFragment.this.updateButtons();
        }
    };

    /**
     * Adds the vendors sheet only if no fragment with that tag is already in the parent manager,
     * so repeated taps open a single copy. commitAllowingStateLoss lets the call run after the
     * state has been saved, but such a transaction is not kept if the activity is restored.
     */
    public final void showVendorsDialog() {
        if (this.getParentFragmentManager().findFragmentByTag("io.didomi.dialog.VENDORS") == null) {
            FragmentManager parentFragmentManager = this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            Intrinsics.checkNotNullParameter(parentFragmentManager, "fragmentManager");
            parentFragmentManager.beginTransaction().add(new VendorsBottomSheetFragment(), "io.didomi.dialog.VENDORS").commitAllowingStateLoss();
        }
    }

    /**
     * Updates the select all switch state based on the consent model.
     */
    public final void updateSwitchState() {
        // Switch state 2 is set when the model reports every purpose enabled, state 0 when the
        // disabled counts match, and state 1 in every other case.
        if (getModel().areAllPurposesEnabled()) {
            if (allPurposesSwitch != null) {
                allPurposesSwitch.setState(2);
            }
        } else {
            ConsentViewModel model = getModel();
            // Both sets are copies of the model's required lists for consent and legitimate
            // interest, passed through excludeRequiredPurposes; the copies keep the model's own
            // sets untouched.
            Set<Purpose> enabledPurposes = model.consentRepository.excludeRequiredPurposes(new HashSet<>(model.requiredPurposesConsent));
            Set<Purpose> enabledLegInt = model.consentRepository.excludeRequiredPurposes(new HashSet<>(model.requiredPurposesLegInt));
            // Only sizes are compared. For example, 4 consent purposes left after exclusion with 4
            // disabled, and 2 legitimate-interest purposes with 2 disabled, sets state 0.
            boolean scale = enabledPurposes.size() == model.userChoicesInfoProvider.disabledPurposes.size() && enabledLegInt.size() == model.userChoicesInfoProvider.disabledLegIntPurposes.size();
            if (scale) {
                if (allPurposesSwitch != null) {
                    allPurposesSwitch.setState(0);
                }
            } else {
                Intrinsics.checkNotNull(allPurposesSwitch);
                // State 1 is written only when the switch is not already in it.
                if (allPurposesSwitch.getState() != 1) {
                    if (allPurposesSwitch != null) {
                        allPurposesSwitch.setState(1);
                    }
                }
            }
        }
    }

    /**
     * Updates the actions buttons and scroll indicator visibility based on the SDK configuration
     * and the user actions.
     */
    public final void updateButtons() {
        // The checked exceptions that ConsentSdk.getInstance can throw are rethrown through
        // sneakyThrow, so this method declares none.
        try {
            // The scroll indicator fades only in detailed mode while consent should be updated. A
            // non-null fadeAnimation marks that the fade has started, so later calls do not
            // restart it.
            if (ConsentSdk.getInstance().shouldUpdateConsent() && getModel().isDetailedMode) {
                if (fadeAnimation == null) {
                    TextView textView = scrollIndicatorText;
                    boolean visible = textView != null && textView.getVisibility() == View.VISIBLE;
                    // The fade needs the indicator to be on screen, and it is skipped under
                    // auto-save.
                    if (visible && !getModel().shouldAutoSave()) {
                        final View view = scrollIndicatorText;
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setDuration(1000L);
                        // At the end of the one-second fade, the listener sets the indicator to
                        // GONE.
                        alphaAnimation.setAnimationListener(new ViewVisibilityAnimationListener(view, View.GONE, null));
                        if (view != null) {
                            view.startAnimation(alphaAnimation);
                        }
                        // The animation is kept even when the view is null, so later calls treat
                        // the fade as already done.
                        fadeAnimation = alphaAnimation;
                    }
                }
            } else if (scrollIndicatorText != null) {
                // Outside detailed mode, or when no update is due, the indicator is hidden at
                // once, without a fade.
                scrollIndicatorText.setVisibility(View.GONE);
            }

            // The all-purposes switch is recomputed on every button update, so it follows each
            // single toggle.
            updateSwitchState();

            // Under auto-save, the agree and disagree buttons stay visible but disabled and at
            // half alpha, and the save view is hidden.
            if (getModel().shouldAutoSave()) {
                if (agreeButton != null) {
                    agreeButton.setEnabled(false);
                }
                if (agreeButton != null) {
                    agreeButton.setAlpha(0.5f);
                }
                if (disagreeButton != null) {
                    disagreeButton.setEnabled(false);
                }
                if (disagreeButton != null) {
                    disagreeButton.setAlpha(0.5f);
                }
                if (saveView != null) {
                    saveView.setVisibility(View.GONE);
                }
                if (agreeDisagreeContainer != null) {
                    agreeDisagreeContainer.setVisibility(View.VISIBLE);
                }
            } else if (getModel().isNoneSelected()) {
                if (agreeButton != null) {
                    agreeButton.setEnabled(true);
                }
                if (agreeButton != null) {
                    agreeButton.setAlpha(1f);
                }
                if (disagreeButton != null) {
                    disagreeButton.setEnabled(true);
                }
                if (disagreeButton != null) {
                    disagreeButton.setAlpha(1f);
                }
                if (saveView != null) {
                    saveView.setVisibility(View.GONE);
                }
                if (agreeDisagreeContainer != null) {
                    agreeDisagreeContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // Once some choice exists, the agree/disagree row is swapped for the save view.
                if (agreeDisagreeContainer != null) {
                    agreeDisagreeContainer.setVisibility(View.GONE);
                }
                if (saveView != null) {
                    saveView.setVisibility(View.VISIBLE);
                }
                // Save is enabled only when the model reports a choice for every purpose;
                // otherwise the save view stays visible but disabled.
                if (getModel().areAllPurposesChosen() && !getModel().shouldAutoSave()) {
                    if (saveView != null) {
                        saveView.enableSave();
                    }
                } else {
                    if (saveView != null) {
                        saveView.disableSave();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Passes on checked exceptions of the SDK instance unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Marks the model as pending save once the vendors label scrolls into view, then refreshes the
     * buttons. getLocalVisibleRect fills the rect with the label's own visible part and returns
     * true if any of it is on screen. isPendingSave is only set here, never cleared.
     */
    public final void onScrolled() {
        final Rect rect = new Rect();

        if (scrollView != null) {
            scrollView.getHitRect(rect);
        }

        final boolean isVisible = vendorsLabel != null && vendorsLabel.getLocalVisibleRect(rect);

        if (isVisible) {
            getModel().isPendingSave = true;
        }

        updateButtons();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set the model.
     * The following throw null cannot run; it only ends the branch for the compiler.
     */
    @NonNull
    public final ConsentViewModel getModel() {
        ConsentViewModel viewModel = model;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        return viewModel;
    }

    /**
     * The consent is persisted after the base cancel handling. A close through the close button
     * does not pass through here.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        getModel().persistConsent();
    }

    /**
     * The model must be set here, before onViewCreated and the listeners call getModel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerConsentComponent appComponent = (DaggerConsentComponent) ComponentProvider.getComponent();
        model = appComponent.viewModelProvider.get();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Whether the dialog can be cancelled is set in onViewCreated, with the close button. When
        // it cannot be cancelled, onCancel is never reached.
        return dialog;
    }

    /**
     * The layout is inflated with no parent, and the dialog attaches the returned view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = View.inflate(getContext(), R.layout.fragment_purposes, null);
        return view;
    }

    /**
     * The observers are removed while the view lifecycle owner is still valid, before
     * super.onDestroyView. The views are set to null so the fragment holds none after its view is
     * gone. With a null adapter, purposeListener skips row refreshes.
     */
    @Override
    public void onDestroyView() {
        ConsentViewModel model = getModel();

        model.selectedPurposeStateLiveData.removeObservers(this.getViewLifecycleOwner());
        model.purposeStateLiveData.removeObservers(this.getViewLifecycleOwner());
        model.categoryStateLiveData.removeObservers(this.getViewLifecycleOwner());

        this.agreeDisagreeContainer = null;
        this.saveView = null;
        this.agreeButton = null;
        this.disagreeButton = null;
        this.scrollIndicatorText = null;
        this.fadeAnimation = null;
        this.scrollView = null;
        this.vendorsLabel = null;
        this.allPurposesSwitch = null;
        this.adapter = null;
        super.onDestroyView();
    }

    /**
     * Detaching before super.onPause pairs with the attach in onResume.
     */
    @Override
    public void onPause() {
        resumeTracker.detach();
        super.onPause();
    }

    /**
     * Each resume scrolls back to the top, then attaches the resume tracker with the model's
     * uiProvider.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }

        resumeTracker.attach(this, getModel().uiProvider);
    }

    /**
     * Finds the sheet container by its material design id and forces it expanded and not hideable.
     * A large peek height means a drag toward the collapsed state still leaves the sheet tall.
     */
    @Override
    public void onStart() {
        super.onStart();

        View bottomSheet;
        Dialog dialog = getDialog();
        if (dialog == null) {
            bottomSheet = null;
        } else {
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        }

        // Nothing is configured when there is no dialog yet or the sheet container is not found.
        if (bottomSheet == null) {
            return;
        }

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setHideable(false);
        behavior.setPeekHeight(5000);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Point linkTextColor;
        TextTransform upperCase = TextTransform.UPPER_CASE;

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Init the user choices from the consent token
        ConsentViewModel viewModel = getModel();
        // The choices live on a provider shared through the model. The initialized flag makes the
        // seeding below run once, so a recreated view keeps the user's in-progress choices.
        UserChoicesInfoProvider choices = viewModel.userChoicesInfoProvider;
        ConsentToken consentToken = viewModel.consentRepository.getConsentToken();
        boolean legIntEnabled = viewModel.configurationRepository.isEnabled();
        Set<Purpose> allPurposes = viewModel.getPurposes();
        Iterable<Purpose> legIntPurposes = viewModel.requiredPurposesLegInt;
        if (!choices.initialized) {
            // Purposes from the token are kept only if they also appear in the model's purposes.
            choices.enabledPurposes = choices.filterPurposes(consentToken.enabledPurposes.values(), allPurposes);
            choices.disabledPurposes = choices.filterPurposes(consentToken.disabledPurposes.values(), allPurposes);
            choices.enabledVendors = CollectionsKt.toMutableSet(consentToken.enabledVendors.values());
            choices.disabledVendors = CollectionsKt.toMutableSet(consentToken.disabledVendors.values());
            // Legitimate-interest choices are filled only when the configuration enables them, and
            // are left untouched otherwise.
            if (legIntEnabled) {
                // When the token holds any legitimate-interest purposes, each required one is
                // sorted by the token's disabled set. For example, required {A, B, C} with {B}
                // disabled gives enabled {A, C} and disabled {B}.
                if (legIntPurposes != null
                        && !(consentToken.enabledLegitimatePurposes.isEmpty() && consentToken.disabledLegitimatePurposes.isEmpty())) {
                    // Split the purposes by their stored legitimate interest status
                    Collection<Purpose> disabledLegInt = consentToken.disabledLegitimatePurposes.values();
                    List<Purpose> disabled = new ArrayList<>();
                    List<Purpose> enabled = new ArrayList<>();
                    for (Purpose purpose : legIntPurposes) {
                        if (disabledLegInt.contains(purpose)) {
                            disabled.add(purpose);
                            continue;
                        }
                        enabled.add(purpose);
                    }
                    choices.enabledLegIntPurposes = CollectionsKt.toMutableSet(enabled);
                    choices.disabledLegIntPurposes = CollectionsKt.toMutableSet(disabled);
                } else {
                    // Without stored legitimate-interest state, every required purpose starts
                    // enabled. A null list gives two empty sets.
                    Set<Purpose> purposeSet;
                    if (legIntPurposes == null) {
                        purposeSet = null;
                    } else {
                        purposeSet = CollectionsKt.toMutableSet(legIntPurposes);
                    }
                    choices.enabledLegIntPurposes = purposeSet == null ? new LinkedHashSet<>() : purposeSet;
                    choices.disabledLegIntPurposes = new LinkedHashSet<>();
                }
                choices.enabledLegIntVendors = CollectionsKt.toMutableSet(consentToken.enabledLegitimateVendors.values());
                choices.disabledLegIntVendors = CollectionsKt.toMutableSet(consentToken.disabledLegitimateVendors.values());
            }
            choices.initialized = true;
        }

        // The shown-purposes event is triggered only when the model does not allow customization.
        if (!getModel().isCustomizationAllowed) {
            getModel().getApiEventsRepository().triggerUIActionShownPurposesEvent();
        }

        // Sync the required vendors with their current consent status
        for (Vendor vendor : getModel().requiredVendors) {
            // When the SDK is not ready, the error is printed and vendorEnabled stays null. The
            // vendor is then added to neither set.
            Boolean vendorEnabled = null;

            try {
                ConsentSdk consentManager = ConsentSdk.getInstance();
                vendorEnabled = consentManager.isVendorEnabled(vendor.getId());
            } catch (SdkNotReadyException sdkNotReadyException) {
                sdkNotReadyException.printStackTrace();
            }

            // A vendor is added to the set that matches its current status; nothing is removed
            // from the other set.
            if (vendorEnabled != null) {
                if (vendorEnabled) {
                    getModel().userChoicesInfoProvider.enabledVendors.add(vendor);
                } else {
                    getModel().userChoicesInfoProvider.disabledVendors.add(vendor);
                }
            }
        }

        // Apply the purposes required by the vendors
        getModel().updatePurposes(getModel().vendorRepository.purposes);

        // Set save view title and button
        saveView = view.findViewById(R.id.save_view);
        // The description and save button are set from the model, and the button gets the
        // secondary button colour.
        if (saveView != null) {
            saveView.setDescriptionText(getModel().getDisabledSaveButtonDescription());
            Button saveButton = saveView.saveButton;
            saveButton.setBackground(getModel().createButtonBackground());
            saveButton.setText(getModel().getSaveButtonLabel());
            saveButton.setOnClickListener(new SaveClickListener(this));
            saveButton.setTextColor(getModel().secondaryButtonColor);
        }

        // The detail listener goes in through the constructor, and purposeListener is set before
        // the items, so toggles reach this fragment.
        adapter = new PhonePurposesAdapter(getModel(), adapterListener);
        adapter.listener = purposeListener;
        adapter.setItems(getModel().getPurposeItems());
        adapter.notifyDataSetChanged();

        View purposesView = view.findViewById(R.id.purposes_view);
        Intrinsics.checkNotNullExpressionValue(purposesView, "view.findViewById(R.id.purposes_view)");
        RecyclerView purposesRecyclerView = (RecyclerView) purposesView;
        purposesRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        purposesRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling and scroll-container behaviour off, the list lays out inside the
        // NestedScrollView, and the outer view scrolls it with the rest of the page.
        purposesRecyclerView.setNestedScrollingEnabled(false);
        purposesRecyclerView.setScrollContainer(false);

        // Set the footer logo
        AppBrandingKt.showAppBranding(view, getModel().getFooterText());

        // Set the purposes section title
        TextView purposesSectionTitle = view.findViewById(R.id.purposes_section_title);
        purposesSectionTitle.setText(LanguagesHelper.getResourceTextOrDefault(getModel().languagesHelper, "bulk_action_on_purposes_mobile", null, null, null, 14, null));

        // The switch must be found before updateSwitchState, which reads it.
        this.allPurposesSwitch = view.findViewById(R.id.switch_all_purposes);

        if (allPurposesSwitch != null) {
            allPurposesSwitch.setOnClickListener(switchClickListener);
        }

        updateSwitchState();

        // Set the vendors label
        vendorsLabel = view.findViewById(R.id.purposes_vendors_label);
        if (vendorsLabel != null) {
            vendorsLabel.setText(LanguagesHelper.getResourceTextOrDefault(getModel().languagesHelper, "view_our_partners", upperCase, null, null, 12, null));
        }

        // Set the purposes message
        TextView purposesMessage = view.findViewById(R.id.purposes_message);
        // API 24 and above take the explicit legacy flag; older versions use the one-argument
        // fromHtml. In both cases LinkMovementMethod makes the links in the message tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            purposesMessage.setText(Html.fromHtml(getModel().getPreferencesMessage(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            purposesMessage.setText(Html.fromHtml(getModel().getPreferencesMessage()));
        }
        purposesMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // One callback is shared by every data-processing link span built below.
        SpanCallback clickListener = new SpanCallback(this);

        // Set the additional data processing listing
        TextView additionalDataProcessing = view.findViewById(R.id.additional_data_processing);
        // Builds the localized prefix, a space, then the translated names joined by ", ", each one
        // a clickable span. For example, prefix "Also:" gives linkTextStart 6; names "X" and "YZ"
        // give "Also: X, YZ", with spans [6,7) and [9,11) and bold over [6,11).
        if (getModel().hasAdditionalDataProcessing()) {
            ConsentViewModel model = getModel();

            String dataProcessingMessage = LanguagesHelper.getResourceTextOrDefault(model.languagesHelper, "list_of_additional_data_processing_on_purposes", null, null, null, 14, null);
            StringBuilder messageBuffer = new StringBuilder(dataProcessingMessage);
            messageBuffer.append(" ");
            int linkTextStart = messageBuffer.length();

            // Build the data processing types translations
            Set<DataProcessing> requiredAdditionalDataProcessing = model.vendorRepository.getFeatures();
            Intrinsics.checkNotNullExpressionValue(requiredAdditionalDataProcessing, "requiredAdditionalDataProcessing");
            Map<DataProcessing, String> translations = model.getDataProcessingTranslations(requiredAdditionalDataProcessing);

            // Sort and iterate over additional data processing
            List<DataProcessing> sortedDataProcessing = model.getSortedDataProcessing(requiredAdditionalDataProcessing, translations);
            StringBuilder sb = messageBuffer;
            Intrinsics.checkNotNullExpressionValue(sb, "sb");
            // The span ranges are stored as Points (x start, y end) because the SpannableString
            // can only be built once the whole text is known.
            Map spanPoints = new HashMap();
            boolean isFirst = true;

            for (DataProcessing dp : sortedDataProcessing) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(", ");
                }

                String dataProcessingName = translations.get(dp);
                int start = sb.length();
                sb.append(dataProcessingName);

                ClickableSpan span = new DetailLinkSpan(clickListener, dp);
                linkTextColor = new Point(start, sb.length());
                spanPoints.put(span, linkTextColor);
            }

            SpannableString spannableMessage = new SpannableString(messageBuffer.toString());

            // The entries come from a HashMap, so the order of setSpan calls may vary, but each
            // span keeps its own range.
            for (Object spanPoint : spanPoints.entrySet()) {
                Map.Entry entry = (Map.Entry) spanPoint;
                ClickableSpan key = (ClickableSpan) entry.getKey();
                Point value = (Point) entry.getValue();
                spannableMessage.setSpan(key, value.x, value.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The bold span covers the whole list, separators included, from just after the prefix
            // to the end.
            spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), linkTextStart, messageBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            additionalDataProcessing.setText(spannableMessage);
            additionalDataProcessing.setMovementMethod(LinkMovementMethod.getInstance());
            // Links take the view's current text colour, so they stand out only by the bold style.
            additionalDataProcessing.setLinkTextColor(additionalDataProcessing.getCurrentTextColor());
        } else {
            // Without additional data processing, the line is removed from the layout.
            additionalDataProcessing.setVisibility(View.GONE);
        }

        if (getModel().hasLogo) {
            purposesMessage.setLinkTextColor(getModel().linkColor);
        }

        // Handle scroll view scrolling
        scrollView = view.findViewById(R.id.purposes_scroll_view);
        // Scroll changes go to a ScrollListener that holds this fragment.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new ScrollListener(this));
        }

        View vendorsButton = view.findViewById(R.id.purposes_vendor_button);
        vendorsButton.setOnClickListener(new VendorButtonClickListener(this));

        // Set preferences close
        ImageButton closeButton = view.findViewById(R.id.button_preferences_close);

        // The sheet can be dismissed when the configuration enables the close button or when
        // consent is not required. A null configuration repository is logged and treated as not
        // dismissible.
        try {
            ConsentViewModel model = getModel();
            boolean consentNotRequired = !ConsentSdk.getInstance().isConsentRequired();
            ConfigManager configurationRepository = model.configurationRepository;
            boolean dismissible;
            if (configurationRepository == null) {
                ConsentLog.error("configurationRepository shouldn't be null.");
                dismissible = false;
            } else {
                dismissible = configurationRepository.getAppConfiguration().getPreferences().isCloseButtonEnabled() || consentNotRequired;
            }
            if (dismissible) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new CloseClickListener(this));
            } else {
                // INVISIBLE hides the button but keeps its space in the layout.
                closeButton.setVisibility(View.INVISIBLE);
            }
            // Back and outside taps close the sheet only when the close button can. The fragment's
            // flag is set, since it overrides the dialog's own.
            setCancelable(dismissible);
        } catch (SdkNotReadyException sdkNotReadyException) {
            // When the SDK is not ready, the button is hidden and setCancelable is not called, so
            // the cancelable flag stays as it was.
            closeButton.setVisibility(View.INVISIBLE);
            sdkNotReadyException.printStackTrace();
        }

        // Set the logo
        ImageView logoBottomBar = view.findViewById(R.id.logo_bottom_bar);
        ImageView logoBottomBarSave = null;
        // The save view holds its own copy of the bottom bar logo, so both copies are shown or
        // hidden together.
        RelativeLayout saveView = this.saveView;
        if (saveView != null) {
            logoBottomBarSave = saveView.findViewById(R.id.logo_bottom_bar_save);
        }

        // Both logos are made INVISIBLE when the model reports the detail view visible, which
        // keeps their space in the layout.
        if (getModel().isDetailViewVisible(true)) {
            logoBottomBar.setVisibility(View.INVISIBLE);
            if (logoBottomBarSave != null) {
                logoBottomBarSave.setVisibility(View.INVISIBLE);
            }
        } else {
            logoBottomBar.setVisibility(View.VISIBLE);
            if (logoBottomBarSave != null) {
                logoBottomBarSave.setVisibility(View.VISIBLE);
            }
        }

        this.agreeDisagreeContainer = view.findViewById(R.id.purposes_agree_disagree_container);

        agreeButton = view.findViewById(R.id.button_agree);
        if (agreeButton != null) {
            // The agree button takes the model's button background and the secondary button
            // colour.
            agreeButton.setBackground(getModel().createButtonBackground());
            agreeButton.setText(getModel().getAgreeToAllLabel());
            agreeButton.setOnClickListener(new ButtonClickListener(this));
            agreeButton.setTextColor(getModel().secondaryButtonColor);
        }

        disagreeButton = view.findViewById(R.id.button_disagree);
        if (disagreeButton != null) {
            ConsentViewModel model = getModel();
            LocaleContextHolder resourcesHelper = model.resourcesHelper;
            RemoteConfig.Theme theme = model.theme;
            int textColor = model.primaryButtonTextColor;
            // The disagree button builds its background from the theme's regular button style with
            // the primary button text colour, but its text uses the secondary button text colour.
            disagreeButton.setBackground(CollectionUtils.createBackground(resourcesHelper, theme.getButtons().getRegular(), textColor));
            disagreeButton.setText(getModel().getDisagreeToAllLabel());
            disagreeButton.setOnClickListener(new DisagreeClickListener(this));
            disagreeButton.setTextColor(getModel().secondaryButtonTextColor);
        }

        // LayoutRunnable is posted to the view's message queue, so it runs after this method
        // returns.
        view.post(new LayoutRunnable(this));

        scrollIndicatorText = view.findViewById(R.id.scroll_indicator_text);
        if (scrollIndicatorText != null) {
            // The indicator text is set here; updateButtons fades it or hides it later.
            scrollIndicatorText.setText(LanguagesHelper.getResourceTextOrDefault(getModel().languagesHelper, "disable_buttons_until_scroll_indicator", upperCase, null, null, 12, null));
        }

        // The observers are bound to the view lifecycle and are also removed in onDestroyView.
        getModel().selectedPurposeStateLiveData.observe(this.getViewLifecycleOwner(), new SelectedPurposeObserver(this));
        getModel().purposeStateLiveData.observe(this.getViewLifecycleOwner(), new PurposeStateObserver(this));
        getModel().categoryStateLiveData.observe(this.getViewLifecycleOwner(), new CategoryStateObserver(this));

        // The vendors sheet opens only on a fresh creation, not on a state restore;
        // showVendorsDialog also skips a sheet that is already present.
        if (savedInstanceState == null) {
            Bundle arguments = this.getArguments();
            if ((arguments != null && arguments.getBoolean("OPEN_VENDORS", false))) {
                showVendorsDialog();
            }
        }
    }

    /**
     * Rethrows any Throwable as it is, with no wrapping. The cast to T is erased, so checked
     * exceptions pass without a throws clause. The RuntimeException return type lets callers write
     * throw sneakyThrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
