/*
 * TV screen that shows one device storage disclosure at a time for a vendor and pages through them
 * with the D-pad. onCreate gets the disclosures and vendors view models from ConsentSdk through
 * ViewModelFactory. onCreateView inflates the layout and wires the two TextSwitchers and the
 * ScrollView key listener. It then fills the header with the vendor name and calls updateViews.
 * Each left or right key release changes the model's selected index and calls updateViews, which
 * redraws the title, description and arrows from that model. updateViews and onCreateView throw
 * UninitializedPropertyAccessException when a field they need is still null.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TvDisclosureDetailFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until onCreate runs with an attached activity; updateViews, onCreateView and the key
     * listener all read it.
     */
    public DeviceStorageDisclosuresViewModel disclosuresModel;
    public VendorsViewModel vendorsModel;

    /**
     * Both switchers are assigned in onCreateView and get their child TextViews from the factories
     * below before any setText call.
     */
    public TextSwitcher descriptionTextSwitcher;
    public TextSwitcher titleTextSwitcher;

    public View rootView;
    public ScrollView scrollView;

    /**
     * Created once with the fragment and reused each time the view is recreated.
     */
    public final View.OnKeyListener keyListener = new ScrollViewKeyListener(this);

    /**
     * Rebuilds the title, description and arrow visibility purely from disclosuresModel, so it can
     * be called after each selection change without other state.
     */
    public final void updateViews() {
        TextSwitcher titleTextSwitcher2 = titleTextSwitcher;
        if (titleTextSwitcher2 != null) {
            // The title is the upper-cased localized device_storage text, a colon and space, then
            // the selected disclosure's identifier.
            StringBuilder sb = new StringBuilder();
            DeviceStorageDisclosuresViewModel model = disclosuresModel;
            if (model != null) {
                sb.append(LanguagesHelper.getResourceTextOrDefault(model.languagesHelper, "device_storage", TextTransform.UPPER_CASE, null, null, 12, null));
                sb.append(": ");
                DeviceStorageDisclosure disclosure = model.selectedDisclosure;
                sb.append(disclosure == null ? null : disclosure.getIdentifier());
                titleTextSwitcher2.setText(sb.toString());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("disclosuresModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("titleTextSwitcher");
            throw null;
        }

        DeviceStorageDisclosuresViewModel descriptionModel = disclosuresModel;
        if (descriptionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disclosuresModel");
            throw null;
        }
        DeviceStorageDisclosure selectedDisclosure = descriptionModel.selectedDisclosure;
        // With no selection, the description switcher keeps its previous text.
        if (selectedDisclosure != null) {
            String description = descriptionModel.getDescription(selectedDisclosure);
            TextSwitcher descriptionSwitcher = descriptionTextSwitcher;
            if (descriptionSwitcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("descriptionTextSwitcher");
                throw null;
            }
            descriptionSwitcher.setText(description);
        }

        View rightArrowRoot = rootView;
        if (rightArrowRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ImageView rightArrow = rightArrowRoot.findViewById(R.id.right_arrow_image);
        View leftArrowRoot = rootView;
        if (leftArrowRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ImageView leftArrow = leftArrowRoot.findViewById(R.id.left_arrow_image);

        DeviceStorageDisclosuresViewModel listModel = disclosuresModel;
        if (listModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disclosuresModel");
            throw null;
        }
        List<DeviceStorageDisclosure> disclosures = listModel.getDisclosures();
        int count;
        // A null list counts as empty, so no arrows are shown.
        if (disclosures == null) {
            count = 0;
        } else {
            count = disclosures.size();
        }
        // Arrows only show where there is another disclosure to move to
        if (count >= 0 && count <= 1) {
            // INVISIBLE rather than GONE keeps the arrows' space, so the layout does not shift as
            // they appear and disappear.
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            DeviceStorageDisclosuresViewModel indexModel = disclosuresModel;
            if (indexModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("disclosuresModel");
                throw null;
            }
            int selectedIndex = indexModel.selectedIndex;
            // Example with three disclosures: index 0 shows only the right arrow, index 2 only the
            // left, index 1 both. Index 0 is tested first, so a two-item list at index 0 shows the
            // right arrow only.
            if (selectedIndex == 0) {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
            } else if (selectedIndex == count - 1) {
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without an attached activity both models stay null, and onCreateView later throws for
     * disclosuresModel.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ConsentSdk sdk = ConsentSdk.getInstance();
            // Dependencies come from the ConsentSdk singleton, and the casts below expect the
            // factories to return these concrete view model types.
            ViewModel disclosuresViewModel = ViewModelFactory.createTVDeviceStorageDisclosuresViewModelFactory(
                    sdk.configManager,
                    sdk.consentData,
                    sdk.languagesHelper,
                    sdk.languageManager
            ).getModel(activity);
            Intrinsics.checkNotNullExpressionValue(disclosuresViewModel, "createTVDeviceStorageDis\u2026           ).getModel(it)");
            disclosuresModel = (DeviceStorageDisclosuresViewModel) disclosuresViewModel;

            ConfigManager repository = sdk.configManager;
            // ensureReady runs after configManager is read but before the vendors factory reads
            // the dispatcher, configuration and user choices.
            sdk.ensureReady();
            ViewModel vendorsViewModel = ViewModelFactory.createTVVendorsViewModel(
                    repository,
                    sdk.dispatcher,
                    sdk.consentData,
                    sdk.languagesHelper,
                    sdk.languageManager,
                    sdk.configuration,
                    sdk.userChoicesRepository
            ).getModel(activity);
            Intrinsics.checkNotNullExpressionValue(vendorsViewModel, "createTVVendorsViewModel\u2026ntextHelper).getModel(it)");

            vendorsModel = (VendorsViewModel) vendorsViewModel;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_tv_data_processing_detail, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026ng_detail, parent, false)");
        rootView = inflate;
        View findViewById = inflate.findViewById(R.id.scroll_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.scroll_view)");
        ScrollView scrollView2 = (ScrollView) findViewById;
        scrollView = scrollView2;
        // Setting the key listener on the ScrollView lets the D-pad events it receives page
        // through disclosures.
        scrollView2.setOnKeyListener(keyListener);


        View findViewById2 = rootView.findViewById(R.id.data_processing_description_legal);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.\u2026essing_description_legal)");
        final TextSwitcher textSwitcher = (TextSwitcher) findViewById2;
        descriptionTextSwitcher = textSwitcher;
        // Factories must be set before updateViews, because TextSwitcher.setText writes into the
        // child views the factory creates.
        textSwitcher.setFactory(new DescriptionViewFactory(this));

        View findViewById3 = rootView.findViewById(R.id.data_processing_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.data_processing_title)");
        final TextSwitcher textSwitcher2 = (TextSwitcher) findViewById3;
        titleTextSwitcher = textSwitcher2;
        textSwitcher2.setFactory(new TextViewFactory(this));

        View findViewById4 = rootView.findViewById(R.id.text_header_title);
        TextView textView = (TextView) findViewById4;
        DeviceStorageDisclosuresViewModel model = disclosuresModel;
        if (model != null) {
            // The header text comes from vendorName; a null name throws, and no view is returned.
            String vendorName = model.vendorName;
            if (vendorName != null) {
                textView.setText(vendorName);
                updateViews();

                // Enabling CHANGING animates the container when a child's size changes, such as
                // switched text of a different length.
                View findViewById5 = rootView.findViewById(R.id.views_container);
                ((LinearLayout) findViewById5).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

                View view = rootView;
                if (view != null) {
                    return view;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("vendorName");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disclosuresModel");
        throw null;
    }

    /**
     * The listener is removed before super, so the ScrollView stops calling back into this
     * fragment once its view is torn down.
     */
    @Override
    public void onDestroyView() {
        ScrollView scrollView2 = scrollView;
        if (scrollView2 != null) {
            scrollView2.setOnKeyListener(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            throw null;
        }
        super.onDestroyView();
    }

    /** D-pad left/right release pages through the disclosures; other keys scroll. */
    static final class ScrollViewKeyListener implements View.OnKeyListener {
        final TvDisclosureDetailFragment fragment;

        ScrollViewKeyListener(TvDisclosureDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Returning false leaves every other key to the ScrollView's own handling.
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
            // Both the press and release of left and right are consumed, but only the release
            // moves the selection, so one press pages once. Example: selectedIndex 2 with
            // DPAD_RIGHT requests index 3.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                DeviceStorageDisclosuresViewModel model = fragment.disclosuresModel;
                model.selectDisclosure(model.selectedIndex + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1));
                fragment.updateViews();
            }
            return true;
        }
    }

    static final class DescriptionViewFactory implements ViewSwitcher.ViewFactory {
        final Fragment fragment;

        DescriptionViewFactory(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public View makeView() {
            // Called by the TextSwitcher for each of its two children; requireContext throws if
            // the fragment is detached.
            TextView view = new TextView(fragment.requireContext());
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.didomi_tv_button_text));
            return view;
        }
    }

    /**
     * Works like DescriptionViewFactory, but centred and with the neutral colour, for the title
     * switcher.
     */
    static final class TextViewFactory implements ViewSwitcher.ViewFactory {
        final Fragment fragment;

        TextViewFactory(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public View makeView() {
            TextView view = new TextView(fragment.requireContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.didomi_tv_neutrals));
            return view;
        }
    }
}
