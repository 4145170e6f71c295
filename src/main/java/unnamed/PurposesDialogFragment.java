/*
 * Shows the TV dialog that lists consent purposes in a RecyclerView and lets the user switch them
 * one at a time or all at once. The fragment gets its ConsentViewModel from the dependency
 * component in onCreate, builds the adapter and list in onCreateView, and registers LiveData
 * observers in onViewCreated that redraw the selected purpose row and the bulk switch. Two
 * listeners handed to the adapter turn row events into model updates and adapter refreshes, or
 * slide a detail fragment into the slider container. The host activity, when it implements
 * Startable, is started on each user interaction and stopped on dismiss, and consent is persisted
 * on cancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.adapters.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurposesDialogFragment extends AppCompatDialogFragment {

    public static final int REQUEST_INDEX;

    static {
        REQUEST_INDEX = 0;
    }

    /**
     * Null until onCreate; read through getModel, which throws an uninitialized-property exception
     * before then.
     */
    public ConsentViewModel model;

    /**
     * Created in onCreateView; the listeners and refresh methods throw an uninitialized-property
     * exception if they run earlier, except refreshSelectedPurpose, which checks for null.
     */
    public PurposesAdapter adapter;
    public RecyclerView purposesRecyclerView;
    /**
     * The attached activity if it implements Startable, otherwise null; set in onAttach and
     * cleared in onDetach.
     */
    public Startable host;

    /**
     * Attached in onResume and detached in onPause, so it is bound only while the fragment is
     * resumed.
     */
    public final UiController uiLifecycleHelper = new UiController();

    /**
     * Adapter callbacks for purpose rows; each updates the model first and then refreshes the
     * affected rows and the bulk switch.
     */
    public final ConsentActionListener<Purpose> purposeListener = new ConsentActionListener<Purpose>() {
        @Override
        public void onUserInteraction() {
            // Null when the activity is not Startable or the fragment is detached, in which case
            // the interaction is ignored.
            Startable startable = host;
            if (startable != null) {
                startable.start();
            }
        }

        @Override
        public void onBulkChanged(boolean enabledAll) {
            ConsentViewModel model = getModel();
            if (enabledAll) {
                try {
                    // the called methods throw this exception without declaring it
                    if (false) {
                        throw (SdkNotReadyException) null;
                    }
                    // The matching event is dispatched only after the model change succeeds; a
                    // SdkNotReadyException skips the event, is printed, and the refresh steps
                    // below still run.
                    model.enableAllPurposes();
                    model.dispatchEvent(new ConsentAllEvent());
                } catch (SdkNotReadyException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // the called methods throw this exception without declaring it
                    if (false) {
                        throw (SdkNotReadyException) null;
                    }
                    model.disableAllPurposes();
                    model.dispatchEvent(new ConsentNoneEvent());
                } catch (SdkNotReadyException e) {
                    e.printStackTrace();
                }
            }
            // Runs for both branches and after a caught exception, before any adapter refresh.
            model.notifyPurposeChanged();
            PurposesAdapter adapter = PurposesDialogFragment.this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.updateBulkItem(enabledAll);
            PurposesAdapter adapter1 = PurposesDialogFragment.this.adapter;
            if (adapter1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Counts purpose rows and locates where they start so only that block is redrawn.
            // Example: items [section, bulk, purpose, purpose, purpose] give size 3 and, with the
            // first purpose row as start, index 2. The range assumes the purpose rows sit
            // together; a different row between them would be redrawn instead of the last purpose.
            ArrayList<ListItem> purposeItems = new ArrayList<>();
            for (ListItem listItem : adapter1.items) {
                if (listItem instanceof ListItem.PurposeItem) {
                    purposeItems.add(listItem);
                }
            }
            int size = purposeItems.size();
            List<ListItem> items = adapter1.items;
            ArrayList<ListItem> purposeItems1 = new ArrayList<>();
            for (ListItem listItem : items) {
                if (listItem instanceof ListItem.PurposeItem) {
                    purposeItems1.add(listItem);
                }
            }
            adapter1.notifyItemRangeChanged(items.indexOf(FragmentListUtils.first(purposeItems1)), size);
        }

        @Override
        public void onItemSelected(Purpose item) {
            Purpose purpose = item;
            Intrinsics.checkNotNullParameter(purpose, "item");
            PurposesAdapter adapter = PurposesDialogFragment.this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Blocks further row input while the detail slides in; scrollToPurpose sets it back to
            // true.
            adapter.interactive = false;
            // Uses the activity's fragment manager and a back stack entry, so back pops the
            // detail; commitAllowingStateLoss lets the commit go through after state is saved, at
            // the cost that the transaction may be lost on restore.
            PurposesDialogFragment.this.requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
                .add(R.id.slider_fragment_container, new TvPurposeDetailFragment())
                .addToBackStack("io.didomi.dialog.DETAIL")
                .commitAllowingStateLoss();
        }

        @Override
        public void onItemChecked(Purpose purpose, boolean consent) {
            Purpose item = purpose;
            Intrinsics.checkNotNullParameter(item, "item");
            ConsentViewModel model = getModel();
            Intrinsics.checkNotNullParameter(item, "purpose");
            // Toggles only this purpose, then redraws its row and recomputes the bulk switch from
            // areAllPurposesEnabled.
            if (consent) {
                model.enablePurpose(item);
            } else {
                model.disablePurpose(item);
            }
            model.notifyPurposeChanged();
            PurposesAdapter adapter = PurposesDialogFragment.this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.refreshPurpose(item);
            PurposesDialogFragment.this.refreshConsentState();
        }
    };

    /**
     * Callbacks for additional data processing rows; only selection has an effect, while bulk and
     * check events do nothing.
     */
    public final ConsentActionListener<DataProcessing> dataProcessingListener = new ConsentActionListener<DataProcessing>() {
        @Override
        public void onUserInteraction() {
            Startable startable = host;
            if (startable != null) {
                startable.start();
            }
        }

        @Override
        public void onBulkChanged(boolean enabledAll) {
        }

        @Override
        public void onItemSelected(DataProcessing item) {
            DataProcessing dataProcessing = item;
            Intrinsics.checkNotNullParameter(dataProcessing, "item");
            PurposesDialogFragment purposesDialogFragment = PurposesDialogFragment.this;
            ConsentSdk consentManager = ConsentSdk.getInstance();
            ConfigManager configurationRepository = consentManager.configManager;
            // The config manager is read first, then ensureReady runs before the dispatcher and
            // languages helper go to the view-model factory; the selected entry is stored in the
            // DataProcessingViewModel obtained for the activity.
            consentManager.ensureReady();
            ((DataProcessingViewModel) ViewModelFactory.create(configurationRepository, consentManager.dispatcher, consentManager.languagesHelper)
                .get(purposesDialogFragment.requireActivity())).selectedDataProcessing = dataProcessing;
            // Records the entry's position in getDataProcessings on the consent model alongside
            // the stored entry.
            PurposesDialogFragment.this.getModel().selectedDataProcessingIndex = PurposesDialogFragment.this.getModel().getDataProcessings().indexOf(dataProcessing);
            PurposesAdapter adapter = PurposesDialogFragment.this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.interactive = false;
            // Unlike the purpose detail, this uses the parent fragment manager and a tag equal to
            // the back stack name, so the entry can be found and popped by that name.
            PurposesDialogFragment.this.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
                .add(R.id.slider_fragment_container, new TvDataProcessingDetailFragment(), "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL")
                .addToBackStack("io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL")
                .commitAllowingStateLoss();
        }

        @Override
        public void onItemChecked(DataProcessing dataProcessing, boolean checked) {
            Intrinsics.checkNotNullParameter(dataProcessing, "item");
        }
    };

    /**
     * Sets the bulk switch to match areAllPurposesEnabled; called after single toggles, at the end
     * of onCreateView and from refreshSelectedPurpose.
     */
    public final void refreshConsentState() {
        boolean allEnabled = getModel().areAllPurposesEnabled();
        PurposesAdapter purposesAdapter = this.adapter;
        if (purposesAdapter != null) {
            purposesAdapter.updateBulkItem(allEnabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Counterpart to the detail navigation: scrolls to selectedPurposePosition, restores the
     * interaction turned off in onItemSelected, and rebinds every row so they see the restored
     * flag.
     */
    public final void scrollToPurpose() {
        RecyclerView recyclerView = this.purposesRecyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(getModel().selectedPurposePosition);
            PurposesAdapter purposesAdapter = this.adapter;
            if (purposesAdapter != null) {
                purposesAdapter.interactive = true;
                if (purposesAdapter != null) {
                    purposesAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
            throw null;
        }
    }

    /**
     * Single access point for the model; throws an uninitialized-property exception if called
     * before onCreate has set it.
     */
    public final ConsentViewModel getModel() {
        ConsentViewModel consentModel = this.model;
        if (consentModel != null) {
            return consentModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * Stops the Startable host, if any, before the normal dismissal.
     */
    @Override
    public void dismiss() {
        Startable startable = this.host;
        if (startable != null) {
            startable.stop();
        }
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // A non-Startable activity leaves host null, and the listeners then skip start.
        this.host = activity instanceof Startable ? (Startable) activity : null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Saves consent through the model before the default cancel handling runs.
        getModel().persistConsent();
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any getModel call; the component from ComponentProvider is cast to
        // DaggerConsentComponent to reach its consent model provider.
        this.model = ((DaggerConsentComponent) ComponentProvider.getComponent()).consentModelProvider.get();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_Didomi_TVDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the window draws no background of its own and only
            // the inflated layout shows; the zero insets add no padding.
            InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(0), 0, 0, 0, 0);
            window.setBackgroundDrawable(insetDrawable);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_tv_purposes, viewGroup, false);
        // Clears any previous selection before the adapter is built from the model.
        getModel().clearSelection();
        ConsentViewModel model = getModel();
        Context context = inflate.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        PurposesAdapter purposesAdapter = new PurposesAdapter(model, context);
        this.adapter = purposesAdapter;
        // Both listeners are set before the adapter receives any items, so rows are bound with
        // listeners already in place.
        purposesAdapter.purposeListener = this.purposeListener;
        if (purposesAdapter != null) {
            purposesAdapter.dataProcessingListener = this.dataProcessingListener;
            View findViewById = inflate.findViewById(R.id.purposes_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.purposes_view)");
            RecyclerView recyclerView = (RecyclerView) findViewById;
            this.purposesRecyclerView = recyclerView;
            recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView2 = this.purposesRecyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setLayoutManager(new CenterLayoutManager(inflate.getContext(), 1, false));
                RecyclerView recyclerView3 = this.purposesRecyclerView;
                if (recyclerView3 != null) {
                    PurposesAdapter purposesAdapter2 = this.adapter;
                    if (purposesAdapter2 != null) {
                        recyclerView3.setAdapter(purposesAdapter2);
                        RecyclerView recyclerView4 = this.purposesRecyclerView;
                        if (recyclerView4 != null) {
                            // Header test for the sticky decoration: a position counts as a header
                            // when the adapter's view type there is -3; the adapter field is read
                            // on every call.
                            final class HeaderPredicate extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object o) {
                                    int position = ((Number) o).intValue();
                                    PurposesAdapter purposesAdapter = PurposesDialogFragment.this.adapter;
                                    if (purposesAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    return Boolean.valueOf(purposesAdapter.getItemViewType(position) == -3);
                                }

                                public HeaderPredicate() {
                                    super(1);
                                }
                            }
                            StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(recyclerView4, false, new HeaderPredicate(), 2);
                            RecyclerView headerDecoration = this.purposesRecyclerView;
                            if (headerDecoration != null) {
                                headerDecoration.addItemDecoration(stickyHeaderDecoration);
                                RecyclerView recyclerView5 = this.purposesRecyclerView;
                                if (recyclerView5 != null) {
                                    // Without an item animator, notifyItemRangeChanged and
                                    // notifyDataSetChanged redraw rows with no change animation.
                                    recyclerView5.setItemAnimator(null);
                                    PurposesAdapter purposesAdapter3 = this.adapter;
                                    if (purposesAdapter3 != null) {
                                        // Loads purposes in the model's sorted order, redraws
                                        // everything, then sets the bulk switch to match the
                                        // loaded state.
                                        purposesAdapter3.setItems(purposesAdapter3.model.getSortedPurposes());
                                        purposesAdapter3.notifyDataSetChanged();
                                        refreshConsentState();
                                        return inflate;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("purposesRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Removes the observers added in onViewCreated while the view lifecycle owner is still
        // available, that is before super.onDestroyView.
        ConsentViewModel model = getModel();
        model.selectedPurposeStateLiveData.removeObservers(getViewLifecycleOwner());
        model.purposeStateLiveData.removeObservers(getViewLifecycleOwner());
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the activity reference so listeners stop calling start once detached.
        this.host = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        this.uiLifecycleHelper.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds to the SDK's shared uiController only while resumed; onPause reverses it.
        this.uiLifecycleHelper.attach(this, ConsentSdk.getInstance().uiController);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ConsentViewModel model = getModel();
        // Both observers are tied to the view lifecycle and only refresh the selected purpose row
        // and the bulk switch; the emitted Integer is ignored.
        model.selectedPurposeStateLiveData.observe(getViewLifecycleOwner(), new SelectedPurposeObserver(this));
        model.purposeStateLiveData.observe(getViewLifecycleOwner(), new PurposeStateObserver(this));
    }

    /** The selected purpose changed state: its row and the bulk switch follow. */
    static final class SelectedPurposeObserver implements Observer<Integer> {
        final PurposesDialogFragment fragment;

        SelectedPurposeObserver(PurposesDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Integer state) {
            fragment.refreshSelectedPurpose();
        }
    }

    /**
     * Reacts to purpose state changes exactly as SelectedPurposeObserver does.
     */
    static final class PurposeStateObserver implements Observer<Integer> {
        final PurposesDialogFragment fragment;

        PurposeStateObserver(PurposesDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Integer state) {
            fragment.refreshSelectedPurpose();
        }
    }

    /**
     * Does nothing when no purpose is selected or before onCreateView has built the adapter, so
     * early LiveData emissions change nothing.
     */
    final void refreshSelectedPurpose() {
        Purpose selected = getModel().getSelectedPurposeLiveData().getValue();
        if (selected != null && adapter != null) {
            adapter.refreshPurpose(selected);
            refreshConsentState();
        }
    }
}
