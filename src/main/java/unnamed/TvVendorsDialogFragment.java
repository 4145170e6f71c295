/*
 * Shows a full-window TV dialog listing the required vendors, with per-vendor toggles and a
 * select-all switch backed by a VendorsViewModel. onCreate obtains the model from
 * ViewModelFactory, and onCreateView builds the VendorsAdapter, RecyclerView and sticky header
 * decoration around it. The adapter reports back through adapterListener, which writes status
 * changes into the model and refreshes rows and select-all. onViewCreated observes consent and
 * legitimate-interest updates from the activity's VendorsViewModel, and onResume watches the SDK
 * shown state so the dialog closes when the UI is hidden.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.adapters.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class TvVendorsDialogFragment extends AppCompatDialogFragment {
    /**
     * Set in onCreate. It stays null when the SDK is not ready or there is no activity, and every
     * method here that reads it then throws an error naming model.
     */
    public VendorsViewModel model;
    /**
     * Created in onCreateView. The select-all, click and toggle handlers, refreshSelectAll and
     * showRequiredVendors throw if they run before it exists.
     */
    public VendorsAdapter adapter;

    /**
     * The host activity when it implements VendorDetailCallback, set in onAttach and cleared in
     * onDetach. When it is null, back and dismiss notifications are skipped.
     */
    public VendorDetailCallback callback;


    /**
     * The model whose LiveData onViewCreated observes, kept so onDestroyView removes observers
     * from that same instance.
     */
    public VendorsViewModel observedModel;
    public RecyclerView vendorsRecyclerView;
    /**
     * Collection of the SDK shown state, started in onResume and cancelled in onPause.
     */
    public Job job;


    /**
     * Back goes to the host callback, while select-all, toggles and clicks update the model, the
     * adapter rows or the fragment stack.
     */
    public final ConsentActionListener<Vendor> adapterListener = new ConsentActionListener<Vendor>() {
        @Override
        public void onBack() {
            // With no host callback attached, back does nothing.
            VendorDetailCallback callback = TvVendorsDialogFragment.this.callback;
            if (callback != null) {
                callback.navigateBack();
            }
        }

        @Override
        public void onSelectAllChanged(boolean selected) {
            VendorsViewModel model2 = TvVendorsDialogFragment.this.model;
            if (model2 != null) {
                int state;
                // 2 is written when selected and 0 otherwise, to both consent and
                // legitimate-interest status. onItemToggled uses the same two codes.
                if (selected) {
                    state = 2;
                } else {
                    state = 0;
                }

                model2.setAllVendorsConsentStatus(state);

                model2.setAllVendorsLegitimateInterestStatus(state);

                VendorsAdapter adapter2 = TvVendorsDialogFragment.this.adapter;
                if (adapter2 != null) {
                    adapter2.setAllChecked(selected);
                    VendorsAdapter adapter3 = TvVendorsDialogFragment.this.adapter;
                    if (adapter3 != null) {
                        List<ListItem> items = adapter3.items;

                        // The changed range starts at the first VendorItem and spans as many rows
                        // as there are VendorItems. With items [header, A, B, C] the count is 3
                        // and the index 1, so rows 1 to 3 rebind. The range covers every vendor
                        // row only while those rows are contiguous.
                        ArrayList<Object> result = new ArrayList<>();
                        for (Object item : items) {
                            if (item instanceof ListItem.VendorItem) {
                                result.add(item);
                            }
                        }

                        int itemCount = result.size();

                        ArrayList<Object> result2 = new ArrayList<>();
                        for (Object item : items) {
                            if (item instanceof ListItem.VendorItem) {
                                result2.add(item);
                            }
                        }

                        int indexOf = items.indexOf(FragmentListUtils.first(result2));

                        // Only the vendor rows rebind, so their toggles show the new state while
                        // headers keep their views.
                        adapter3.notifyItemRangeChanged(indexOf, itemCount);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
         }

        @Override
        public void onItemClicked(Vendor item) {
            // The adapter is made inactive until showRequiredVendors sets active back to true, and
            // a SliderFragment is added over the list on the back stack.
            Vendor vendor = (Vendor) item;
            Intrinsics.checkNotNullParameter(vendor, "item");



            TvVendorsDialogFragment fragment = TvVendorsDialogFragment.this;
            VendorsAdapter adapter2 = fragment.adapter;
            if (adapter2 != null) {
                adapter2.active = false;
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, at the cost that it can be lost on restore. The name
                // TVVendorDetailFragment labels the back stack entry.
                fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
                        .add(R.id.slider_fragment_container, new SliderFragment())
                        .addToBackStack("TVVendorDetailFragment")
                        .commitAllowingStateLoss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }

        @Override
        public void onItemToggled(Vendor item, boolean enabled) {
            Vendor vendor = (Vendor) item;
            Intrinsics.checkNotNullParameter(vendor, "item");
            VendorsViewModel model2 = TvVendorsDialogFragment.this.model;
            if (model2 != null) {
                // Writes one vendor's status, redraws only its row, then recomputes select-all
                // from the model so the switch matches after a single change.
                model2.setVendorStatus(vendor, enabled ? 2 : 0);
                VendorsAdapter adapter2 = TvVendorsDialogFragment.this.adapter;
                if (adapter2 != null) {
                    adapter2.updateVendor(vendor);
                    TvVendorsDialogFragment.this.refreshSelectAll();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
        }
    };



    /**
     * Sets the select-all check from model.areAllVendorsEnabled(). It runs after each
     * single-vendor change, both here and from the observers, and once when the list is first
     * loaded.
     */
    public final void refreshSelectAll() {
        VendorsViewModel model2 = this.model;
        if (model2 != null) {
            boolean allSelected = model2.areAllVendorsEnabled();
            VendorsAdapter adapter2 = this.adapter;
            if (adapter2 != null) {
                adapter2.setAllChecked(allSelected);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    /**
     * Re-activates the adapter, reloads the required vendors with a full refresh, and scrolls to
     * the position stored in model.currentPosition.
     */
    public final void showRequiredVendors() {
        VendorsAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.active = true;
            List<Vendor> allRequiredVendors = adapter2.model.allRequiredVendors;
            Intrinsics.checkNotNullExpressionValue(allRequiredVendors, "model.allRequiredVendors");
            adapter2.setVendors(allRequiredVendors);
            adapter2.notifyDataSetChanged();
            RecyclerView recyclerView = this.vendorsRecyclerView;
            if (recyclerView != null) {
                VendorsViewModel model2 = this.model;
                if (model2 != null) {
                    recyclerView.scrollToPosition(model2.currentPosition);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vendorsRecyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void dismiss() {
        // The host is told before super.dismiss(), which also runs when onCreate fails.
        VendorDetailCallback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onVendorsDismissed();
        }
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // A host that does not implement VendorDetailCallback yields null instead of a
        // ClassCastException.
        this.callback = activity instanceof VendorDetailCallback ? (VendorDetailCallback) activity : null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An SdkNotReadyException in this block is logged and the dialog dismissed, leaving model
        // null.
        try {
            ConsentSdk instance = ConsentSdk.getInstance();
            FragmentActivity activity = getActivity();
            // Without an activity the model is not created, and onCreateView then throws an error
            // naming model.
            if (activity != null) {
                ConfigManager repository = instance.configManager;
                // ensureInitialized runs before the ViewModel is built, so a failure here stops
                // before the factory is called.
                instance.ensureInitialized();
                ViewModel viewModel = ViewModelFactory.createTVVendorsViewModel(
                        repository,
                        instance.dispatcher,
                        instance.consentData,
                        instance.languagesHelper,
                        instance.languageManager,
                        instance.configuration,
                        instance.userChoicesRepository
                ).getModel(activity);
                Intrinsics.checkNotNullExpressionValue(viewModel, "createTVVendorsViewModel\u2026           ).getModel(it)");
                this.model = (VendorsViewModel) viewModel;
            }
        } catch (SdkNotReadyException unused) {
            ConsentLog.error("Trying to create fragment when SDK is not ready; abort.");
            dismiss();
        }
    }

    public static final int INITIAL_STATE = 0;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_Didomi_TVDialog);
        // Neither back nor an outside touch cancels the dialog. It closes only through dismiss(),
        // for example when the shown state turns false.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent. Wrapping it in a zero-inset InsetDrawable replaces the
            // theme's window background, so only the inflated layout is drawn.
            final ColorDrawable colorDrawable = new ColorDrawable(0);
            window.setBackgroundDrawable(new InsetDrawable(colorDrawable, 0, 0, 0, 0));
        }
        return dialog;
    }

    /**
     * Requires model from onCreate. It builds the adapter with this fragment's listener and wires
     * the RecyclerView with a vertical centering layout manager, sticky headers and no item
     * animator. It then loads the required vendors and syncs select-all.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_tv_vendors, viewGroup, false);
        VendorsViewModel model2 = this.model;
        if (model2 != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            VendorsAdapter adapter2 = new VendorsAdapter(model2, context);
            adapter2.listener = this.adapterListener;
            this.adapter = adapter2;
            VendorsViewModel model3 = this.model;
            if (model3 != null) {
                model3.vendorLiveData.setValue(null);

                View findViewById = view.findViewById(R.id.vendors_recycler_view);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.vendors_recycler_view)");
                this.vendorsRecyclerView = (RecyclerView) findViewById;
                // A fixed size lets item changes skip re-measuring the RecyclerView itself.
                this.vendorsRecyclerView.setHasFixedSize(true);
                RecyclerView recyclerView2 = this.vendorsRecyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setLayoutManager(new CenterLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
                    RecyclerView recyclerView3 = this.vendorsRecyclerView;
                    if (recyclerView3 != null) {
                        VendorsAdapter adapter3 = this.adapter;
                        if (adapter3 != null) {
                            recyclerView3.setAdapter(adapter3);
                            RecyclerView recyclerView4 = this.vendorsRecyclerView;
                            if (recyclerView4 != null) {

                                // Tells the decoration which positions hold section headers
                                class HeaderPredicate extends Lambda implements Function1 {
                                    public HeaderPredicate() {
                                        super(1);
                                    }

                                    @Override
                                    public Object invoke(Object boxedPosition) {
                                        int position = ((Number) boxedPosition).intValue();
                                        VendorsAdapter adapter = TvVendorsDialogFragment.this.adapter;
                                        if (adapter != null) {
                                            return Boolean.valueOf(adapter.getItemViewType(position) == -3);
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                }
                                StickyHeaderDecoration decoration = new StickyHeaderDecoration(recyclerView4, false, new HeaderPredicate(), 2);
                                RecyclerView recyclerView5 = this.vendorsRecyclerView;
                                if (recyclerView5 != null) {
                                    recyclerView5.addItemDecoration(decoration);
                                    RecyclerView recyclerView6 = this.vendorsRecyclerView;
                                    if (recyclerView6 != null) {
                                        // With no item animator, range changes and row updates
                                        // rebind at once, without change animations.
                                        recyclerView6.setItemAnimator(null);
                                        VendorsAdapter adapter4 = this.adapter;
                                        if (adapter4 != null) {
                                            // Select-all is synced only after the vendors are
                                            // loaded, so it reflects the list that is shown.
                                            List<Vendor> allRequiredVendors = adapter4.model.allRequiredVendors;
                                            Intrinsics.checkNotNullExpressionValue(allRequiredVendors, "model.allRequiredVendors");
                                            adapter4.setVendors(allRequiredVendors);
                                            adapter4.notifyDataSetChanged();
                                            refreshSelectAll();
                                            Intrinsics.checkNotNullExpressionValue(view, "view");
                                            return view;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("vendorsRecyclerView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("vendorsRecyclerView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("vendorsRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("vendorsRecyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vendorsRecyclerView");
                throw null;
            }
        }
        // Reached when model is null, for example after onCreate failed. Each nested failure above
        // names the field that was null.
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // observedModel is null when onViewCreated did not run, and then nothing is removed.
        VendorsViewModel vendorsViewModel = this.observedModel;
        if (vendorsViewModel != null) {

            // This runs before super.onDestroyView while getViewLifecycleOwner() is still
            // available. Clearing observedModel afterwards lets the next view register fresh
            // observers.
            vendorsViewModel.vendorConsentUpdates.removeObservers(getViewLifecycleOwner());

            vendorsViewModel.vendorLegIntUpdates.removeObservers(getViewLifecycleOwner());
        }
        this.observedModel = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.callback = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        Job job = this.job;
        if (job != null) {
            // Cancelling here and relaunching in onResume limits the collection to the resumed
            // period. Each resume starts a new job.
            CollectionUtils.cancelJob(job, null, 1, null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        class DismissWhenHidden extends Lambda implements Function1 {
            public DismissWhenHidden() {
                super(1);
            }

            @Override
            public Object invoke(Object shownValue) {
                boolean shown = ((Boolean) shownValue).booleanValue();

                // Only a false value dismisses; true values are ignored.
                if (!shown) {
                    TvVendorsDialogFragment.this.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
        // The returned job is kept so onPause can cancel it.
        this.job = CollectionUtils.launchCollect(this, ConsentSdk.getInstance().uiController.shownState(), new DismissWhenHidden());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity requireActivity = requireActivity();
        // This model is looked up through the activity's ViewModelProvider rather than the factory
        // used in onCreate. Its two update streams reach adapter rows through the observers below.
        VendorsViewModel vendorsViewModel = new ViewModelProvider(requireActivity).get(VendorsViewModel.class);
        vendorsViewModel.vendorConsentUpdates.observe(getViewLifecycleOwner(), new VendorConsentUpdateObserver(this));

        vendorsViewModel.vendorLegIntUpdates.observe(getViewLifecycleOwner(), new VendorLegIntUpdateObserver(this));
        this.observedModel = vendorsViewModel;
    }

    /** A detail screen changed a vendor: its row and select-all follow. */
    static final class VendorConsentUpdateObserver implements Observer<Vendor> {
        final TvVendorsDialogFragment fragment;

        VendorConsentUpdateObserver(TvVendorsDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Vendor vendor) {
            // Null values, and updates that arrive before the adapter exists, are ignored.
            if (vendor != null && fragment.adapter != null) {
                fragment.adapter.updateVendor(vendor);
                fragment.refreshSelectAll();
            }
        }
    }

    /**
     * Handles vendorLegIntUpdates like the consent observer: it updates the vendor row and then
     * select-all, and ignores nulls or a missing adapter.
     */
    static final class VendorLegIntUpdateObserver implements Observer<Vendor> {
        final TvVendorsDialogFragment fragment;

        VendorLegIntUpdateObserver(TvVendorsDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Vendor vendor) {
            if (vendor != null && fragment.adapter != null) {
                fragment.adapter.updateVendor(vendor);
                fragment.refreshSelectAll();
            }
        }
    }
}
