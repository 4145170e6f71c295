/*
 * TV fragment that lists a vendor's additional information in a RecyclerView backed by the vendors
 * view model. onCreate obtains the view model from the SDK with getModel on the host activity.
 * onCreateView reads the data processing type argument, builds a ReadMoreAdapter and sets up the
 * list with a centering layout manager, sticky headers, no item animator and a key listener.
 * onResume refreshes the adapter and onDestroyView removes the key listener. onCreateView throws
 * if model is unset, so onCreate must have run with an activity attached.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.adapters.CenterLayoutManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TVVendorAdditionalInfoFragment extends Fragment {
    public ReadMoreAdapter adapter;
    public VendorsViewModel model;
    public RecyclerView readMoreRecyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        // Any throwable from this block, checked or not, is rethrown unchanged through
        // sneakyThrow, so failures such as those from ensureInitialized propagate out of onCreate
        // without being wrapped.
        try {
            super.onCreate(bundle);
            FragmentActivity activity = getActivity();
            // With no activity the model stays unset, and onCreateView will then throw.
            if (activity != null) {
                ConsentSdk consentManager = ConsentSdk.getInstance();
                ConfigManager configManager = consentManager.configManager;
                consentManager.ensureInitialized();
                // The factory gets the config manager plus six more SDK components; its result is
                // cast to VendorsViewModel.
                ViewModel viewModel = ViewModelFactory.createTVVendorsViewModel(configManager, consentManager.dispatcher, consentManager.consentData, consentManager.languagesHelper, consentManager.languageManager, consentManager.configuration, consentManager.userChoicesRepository).getModel(activity);
                Intrinsics.checkNotNullExpressionValue(viewModel, "createTVVendorsViewModel…ntextHelper).getModel(it)");
                this.model = (VendorsViewModel) viewModel;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_tv_vendor_additional_info, viewGroup, false);
        VendorsViewModel vendorsViewModel = this.model;
        String typeName = null;
        if (vendorsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns CONSENT when the key is absent or maps to null; the null check
            // below covers a fragment with no arguments at all.
            typeName = arguments.getString("DATA_PROCESSING_TYPE", "CONSENT");
        }
        if (typeName == null) {
            typeName = "CONSENT";
        }
        // valueOf must find a constant with exactly this name, otherwise it throws
        // IllegalArgumentException; for example "CONSENT" yields DataProcessingType.CONSENT.
        this.adapter = new ReadMoreAdapter(vendorsViewModel, DataProcessingType.valueOf(typeName));
        View findViewById = inflate.findViewById(R.id.recycler_read_more);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recycler_read_more)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.readMoreRecyclerView = recyclerView;
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView2 = this.readMoreRecyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
        recyclerView2.setLayoutManager(new CenterLayoutManager(inflate.getContext(), 1, false));
        RecyclerView recyclerView3 = this.readMoreRecyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
        ReadMoreAdapter readMoreAdapter = this.adapter;
        if (readMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView3.setAdapter(readMoreAdapter);
        RecyclerView recyclerView4 = this.readMoreRecyclerView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
        // The decoration treats positions whose adapter view type is -1 as sticky headers; the
        // lambda reads the adapter field on every call, so it always uses the current adapter.
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(recyclerView4, false, new Function1() {
            @Override
            public Object invoke(Object o) {
                int position = ((Number) o).intValue();
                ReadMoreAdapter readMoreAdapter2 = TVVendorAdditionalInfoFragment.this.adapter;
                if (readMoreAdapter2 != null) {
                    return Boolean.valueOf(readMoreAdapter2.getItemViewType(position) == -1);
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }, 2);
        RecyclerView recyclerView5 = this.readMoreRecyclerView;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
        recyclerView5.addItemDecoration(stickyHeaderDecoration);
        RecyclerView recyclerView6 = this.readMoreRecyclerView;
        if (recyclerView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
        // A null item animator turns off change animations, so refreshed rows are redrawn in
        // place.
        recyclerView6.setItemAnimator(null);
        RecyclerView recyclerView7 = this.readMoreRecyclerView;
        if (recyclerView7 != null) {
            // The listener gets the inflated root and this fragment; a left release pops the
            // activity's fragment back stack.
            recyclerView7.setOnKeyListener(new ReadMoreKeyListener(inflate, this));
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Throws if onCreateView never ran, because readMoreRecyclerView is then unset; the key
        // listener is removed before super so the list no longer refers to this fragment through
        // it.
        RecyclerView recyclerView = this.readMoreRecyclerView;
        if (recyclerView != null) {
            recyclerView.setOnKeyListener(null);
            super.onDestroyView();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ReadMoreAdapter readMoreAdapter = this.adapter;
        // Each resume calls refresh on the adapter; this throws if onCreateView has not yet set
        // the adapter.
        if (readMoreAdapter != null) {
            readMoreAdapter.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    // Rethrows any throwable (including checked ones) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /** D-pad left goes back to the screen that opened this one. */
    static final class ReadMoreKeyListener implements View.OnKeyListener {
        final View root;
        final TVVendorAdditionalInfoFragment fragment;

        ReadMoreKeyListener(View root, TVVendorAdditionalInfoFragment fragment) {
            this.root = root;
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only the release of left is consumed; the press and all other keys return false and
            // keep their default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP) {
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
            return false;
        }
    }
}
