/*
 * Shows the vendor list as a bottom sheet dialog that opens expanded and cannot be hidden by
 * swiping. onCreate builds a VendorsViewModel from the shared ConsentSdk singleton and reports the
 * screen as shown; if the SDK is not ready it dismisses itself and leaves viewModel null, which
 * onViewCreated, onResume and onDestroyView test before use. onViewCreated fills the header, list,
 * save button and logo from the view model and subscribes two observers to its LiveData under the
 * view lifecycle, which onDestroyView removes along with the list's adapter. A parent fragment
 * implementing OnVendorsListener is held as listener between onAttach and onDetach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VendorsBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Null when the SDK was not ready in onCreate; every lifecycle method here that reads it
     * checks for that first.
     */
    public VendorsViewModel viewModel;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the list is not held past its view's
     * lifetime.
     */
    public RecyclerView vendorsRecyclerView;
    /**
     * The parent fragment when it implements OnVendorsListener, otherwise null; cleared in
     * onDetach.
     */
    public OnVendorsListener listener;
    /**
     * Click handlers are built once per fragment instance and each is handed this fragment.
     */
    public final View.OnClickListener onSaveClickListener = new SaveButtonClickListener(this);
    public final View.OnClickListener onCloseClickListener = new CloseButtonClickListener(this);
    /**
     * Empty body, so every method of PhoneVendorsAdapter.VendorsListener must have a default.
     */
    public final PhoneVendorsAdapter.VendorsListener adapterListener = new PhoneVendorsAdapter.VendorsListener() { };

    /**
     * Attached in onResume and detached in onPause, so it is tied to this fragment only while it
     * is resumed.
     */
    public final UiController uiHelper = new UiController();

    /**
     * Implemented by a parent fragment that wants this callback; onAttach picks it up by an
     * instanceof check.
     */
    public interface OnVendorsListener {
        void onVendorsDismissed();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // A parent that does not implement OnVendorsListener, or no parent at all, leaves listener
        // null.
        this.listener = fragment instanceof OnVendorsListener ? (OnVendorsListener) fragment : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConsentSdk instance = ConsentSdk.getInstance();
            ConfigManager configRepositoryInterface = instance.configManager;
            // If any call in this block throws SdkNotReadyException, the view model is not set and
            // the shown event below is not sent.
            instance.ensureInitialized();
            ViewModel model = ViewModelFactory
                    .create(configRepositoryInterface, instance.dispatcher, instance.consentData, instance.languagesHelper, instance.languageManager)
                    .get(this);
            Intrinsics.checkNotNullExpressionValue(model, "createVendorsViewModelFa\u2026         ).getModel(this)");
            VendorsViewModel vendorsViewModel = (VendorsViewModel) model;
            this.viewModel = vendorsViewModel;
            // Sent only after the view model exists, so a failed setup reports no shown event.
            instance.apiEventsRepository.triggerUIActionShownVendorsEvent();
        } catch (SdkNotReadyException exception) {
            // viewModel stays null on this path, which the later lifecycle methods test for before
            // touching it.
            ConsentLog.error("Trying to create fragment when SDK is not ready; abort.", null, 2);
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent, so the layout's root layout params are not applied by this
        // call.
        return View.inflate(getContext(), R.layout.fragment_vendors, null);
    }

    @Override
    public void onDestroyView() {
        VendorsViewModel vendorsViewModel = this.viewModel;
        if (vendorsViewModel != null) {
            // Observers are removed against the same view lifecycle owner they were registered
            // with in onViewCreated.
            vendorsViewModel.vendorsLiveData.removeObservers(getViewLifecycleOwner());
            vendorsViewModel.eventsLiveData.removeObservers(getViewLifecycleOwner());
            RecyclerView recyclerView = this.vendorsRecyclerView;
            if (recyclerView != null) {
                // Clearing the adapter and layout manager drops the list's hold on them before the
                // view is destroyed.
                recyclerView.setAdapter(null);
                recyclerView.setLayoutManager(null);
            }
            this.vendorsRecyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Detached before super.onPause, the reverse of onResume, which attaches after
        // super.onResume.
        this.uiHelper.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.viewModel == null) {
            // SDK not ready: the sheet is already being dismissed and has no UI provider
            return;
        }
        UiController uiHelper = this.uiHelper;
        UiProvider uiProvider = ConsentSdk.getInstance().uiController;
        Intrinsics.checkNotNullExpressionValue(uiProvider, "getInstance().uiProvider");
        // uiHelper gets this fragment and the SDK's UI controller for as long as the fragment
        // stays resumed.
        uiHelper.attach(this, uiProvider);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds the Material bottom sheet container inside the dialog; requireDialog throws if the
        // fragment has no dialog.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(requireDialog().findViewById(R.id.design_bottom_sheet));
        // State 3 is BottomSheetBehavior.STATE_EXPANDED; with hiding turned off the sheet cannot
        // be swiped away, and a 5000 px peek height lets even the collapsed state show up to that
        // much of the sheet.
        behavior.setState(3);
        behavior.setHideable(false);
        behavior.setPeekHeight(5000);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        VendorsViewModel vendorsViewModel = this.viewModel;
        if (vendorsViewModel == null) {
            // SDK not ready: the sheet is already being dismissed
            return;
        }
        // A null app name is shown as an empty string.
        String appName = AppBrandingKt.getAppName(vendorsViewModel.configurationRepository, vendorsViewModel.languagesHelper);
        AppBrandingKt.showAppBranding(view, appName == null ? "" : appName);
        TextView subtextView = view.findViewById(R.id.vendors_subtext);
        // The repeated null checks below throw UninitializedPropertyAccessException naming model;
        // they can only fire if viewModel becomes null after the check above.
        VendorsViewModel vendorsViewModel1 = this.viewModel;
        if (vendorsViewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        subtextView.setText(vendorsViewModel1.getSubtext());
        VendorsViewModel vendorsViewModel2 = this.viewModel;
        if (vendorsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // Fetched again for the visibility test; 8 is View.GONE and 0 is View.VISIBLE, so a null
        // or whitespace-only subtext also gives up its layout space.
        Spanned subtext2 = vendorsViewModel2.getSubtext();
        // hide the subtext when there is nothing to show
        subtextView.setVisibility(subtext2 == null || StringsKt.isBlank(subtext2) ? 8 : 0);
        RecyclerView recyclerView = view.findViewById(R.id.vendors_recycler_view);
        this.vendorsRecyclerView = recyclerView;
        // The list setup is skipped when the layout has no view with this id.
        if (recyclerView != null) {
            VendorsViewModel vendorsViewModel3 = this.viewModel;
            if (vendorsViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            PhoneVendorsAdapter.VendorsListener listener = this.adapterListener;
            // The decoration and the adapter receive the same view model and the same
            // adapterListener instance.
            recyclerView.addItemDecoration(new VendorsDecoration(recyclerView, vendorsViewModel3, listener));
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // relaying itself out.
            recyclerView.setHasFixedSize(true);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            VendorsViewModel vendorsViewModel4 = this.viewModel;
            if (vendorsViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            PhoneVendorsAdapter.VendorsListener listener2 = this.adapterListener;
            recyclerView.setAdapter(new PhoneVendorsAdapter(context, vendorsViewModel4, listener2));
            // No item animator, so item changes appear without the default change animations.
            recyclerView.setItemAnimator(null);
            Context context2 = recyclerView.getContext();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and items are not laid out in
            // reverse.
            recyclerView.setLayoutManager(new LinearLayoutManager(context2, 1, false));
        }
        ((ImageButton) view.findViewById(R.id.button_preferences_close)).setOnClickListener(this.onCloseClickListener);
        Button savePreferencesButton = view.findViewById(R.id.button_save);
        VendorsViewModel vendorsViewModel5 = this.viewModel;
        if (vendorsViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        savePreferencesButton.setBackground(vendorsViewModel5.saveButtonBackground);
        VendorsViewModel vendorsViewModel6 = this.viewModel;
        if (vendorsViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The label is looked up through languagesHelper by its text key rather than from Android
        // resources.
        savePreferencesButton.setText(vendorsViewModel6.languagesHelper.getText("save_11a80ec3"));
        savePreferencesButton.setOnClickListener(this.onSaveClickListener);
        VendorsViewModel vendorsViewModel7 = this.viewModel;
        if (vendorsViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        savePreferencesButton.setTextColor(vendorsViewModel7.saveButtonTextColor);
        ImageView vendorLogoButton = view.findViewById(R.id.vendor_logo_bottom_bar);
        VendorsViewModel vendorsViewModel8 = this.viewModel;
        if (vendorsViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // 4 is View.INVISIBLE, so a hidden logo still keeps its space in the bottom bar.
        vendorLogoButton.setVisibility(vendorsViewModel8.configurationRepository.configCache.get().isHideLogo() ? 4 : 0);
        VendorsViewModel vendorsViewModel9 = this.viewModel;
        if (vendorsViewModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // Both observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed; onDestroyView also removes them explicitly.
        vendorsViewModel9.vendorsLiveData.observe(getViewLifecycleOwner(), new SelectedVendorStateObserver(this));
        VendorsViewModel vendorsViewModel10 = this.viewModel;
        if (vendorsViewModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        vendorsViewModel10.eventsLiveData.observe(getViewLifecycleOwner(), new EventsObserver(this));
    }
}
