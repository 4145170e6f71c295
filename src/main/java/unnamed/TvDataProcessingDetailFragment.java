/*
 * Shows one data-processing item on a TV screen: its title and description in two text switchers,
 * with left and right arrows. onCreate gets the consent model from the Dagger component and the
 * detail model from a factory. onCreateView inflates the layout, wires up the views and draws the
 * first item. The consent model holds the list and the selected index. The key listener changes
 * that index when d-pad left or right is released, then calls showSelectedDataProcessing, which
 * copies the item into the detail model and redraws through updateDisplay. Every late-set field is
 * checked for null before it is read, and a missing one throws through Kotlin's Intrinsics.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.TvDisclosureDetailFragment.DescriptionViewFactory;
import unnamed.TvDisclosureDetailFragment.TextViewFactory;

/**
 * TV detail screen for the selected data-processing item, with arrows hinting at previous and next
 * items.
 */
public final class TvDataProcessingDetailFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Source of the processing list and of selectedDataProcessingIndex. It is read through
     * getPurposesModel, so a missing value throws instead of returning null.
     */
    public ConsentViewModel purposesModel;
    public View rootView;
    /**
     * Set in onCreate only when the fragment has an activity. If it stays unset, onCreateView
     * throws when it reads the model.
     */
    public SettingsViewModel model;
    /**
     * Set in onCreateView with its view factory attached. updateDisplay throws if it runs before
     * then.
     */
    public TextSwitcher descriptionTextSwitcher;
    public TextSwitcher titleTextSwitcher;
    /**
     * Kept so that onDestroyView can remove the key listener from the same view.
     */
    public ScrollView scrollView;
    /**
     * Created once per fragment. It is attached in onCreateView and detached in onDestroyView.
     */
    public final View.OnKeyListener keyListener = new DataProcessingKeyListener(this);

    /**
     * Needs model from onCreate and the views from onCreateView. A missing one throws through
     * throwUninitialized.
     */
    public final void updateDisplay() {
        // Each field is copied to a local and checked. The throw null after an Intrinsics call is
        // never reached, because that call always throws.
        TextSwitcher textSwitcher = this.titleTextSwitcher;
        if (textSwitcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleTextSwitcher");
            throw null;
        }
        DataProcessingViewModel settingsViewModel = this.model;
        if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // setText on a TextSwitcher moves to its other child view, so each update swaps views
        // rather than editing one in place.
        textSwitcher.setText(settingsViewModel.getTitle());
        DataProcessingViewModel settingsViewModel2 = this.model;
        if (settingsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        String description = settingsViewModel2.getDescription();
        // A line break separates a non-blank description from the legal text
        if (!StringsKt.isBlank(description)) {
            description = Intrinsics.stringPlus(description, "\n");
        }
        DataProcessingViewModel settingsViewModel3 = this.model;
        if (settingsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // Example: description "A" and legal text "B" give "A\nB".
        String fullDescription = Intrinsics.stringPlus(description, settingsViewModel3.getDescriptionLegal());
        // This switcher is checked only after the title is set, so if it is missing the title has
        // already changed before the throw.
        TextSwitcher textSwitcher2 = this.descriptionTextSwitcher;
        if (textSwitcher2 != null) {
            textSwitcher2.setText(fullDescription);
            View view = this.rootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            // The arrows are looked up from the root on every call rather than stored in fields.
            ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow_image);
            View view2 = this.rootView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            ImageView leftArrow = (ImageView) view2.findViewById(R.id.left_arrow_image);
            // The count is read again on each call, so arrow visibility follows the current list
            // size.
            int size = getPurposesModel().getDataProcessings().size();
            boolean singleItem = false;
            // The size >= 0 test always holds, so this means at most one item.
            if (size >= 0 && size <= 1) {
                singleItem = true;
            }
            if (singleItem) {
                // 4 is View.INVISIBLE, which hides the arrows but keeps their layout space so the
                // text does not shift.
                leftArrow.setVisibility(4);
                rightArrow.setVisibility(4);
                return;
            }
            // With size 3: index 0 shows only the right arrow, 2 only the left, 1 both. An index
            // outside 0..size-1 also shows both.
            int index = getPurposesModel().selectedDataProcessingIndex;
            if (index == 0) {
                // 0 is View.VISIBLE. With more than one item, the first one shows only the arrow
                // toward the next item.
                rightArrow.setVisibility(0);
                leftArrow.setVisibility(4);
                return;
            } else if (index == size - 1) {
                // Checked after index 0, so with two items index 1 reaches this branch and shows
                // only the left arrow.
                rightArrow.setVisibility(4);
                leftArrow.setVisibility(0);
                return;
            } else {
                rightArrow.setVisibility(0);
                leftArrow.setVisibility(0);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("descriptionTextSwitcher");
        throw null;
    }

    /**
     * An out-of-range index leaves the model's previous item in place, but the display is still
     * refreshed.
     */
    public final void showSelectedDataProcessing() {
        // Example: with 3 items and index 3 the assignment is skipped, and updateDisplay then
        // shows both arrows with the previous item's texts.
        List<DataProcessing> list = getPurposesModel().getDataProcessings();
        int index = getPurposesModel().selectedDataProcessingIndex;
        if (index >= 0 && index < list.size()) {
            DataProcessingViewModel settingsViewModel = this.model;
            if (settingsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            // This assignment is what changes the title and description that updateDisplay reads.
            settingsViewModel.selectedDataProcessing = list.get(index);
        }
        updateDisplay();
    }

    /**
     * Throws rather than returning null when onCreate has not set the model.
     */
    public final ConsentViewModel getPurposesModel() {
        ConsentViewModel consentModel = this.purposesModel;
        if (consentModel != null) {
            return consentModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("purposesModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast needs the provided component to be a DaggerConsentComponent; any other type
        // throws ClassCastException.
        DaggerConsentComponent component = (DaggerConsentComponent) ComponentProvider.getComponent();
        this.purposesModel = component.consentModelProvider.get();
        FragmentActivity activity = getActivity();
        // Without an activity the detail model stays unset, and onCreateView then fails on it.
        if (activity != null) {
            ConsentSdk consentManager = ConsentSdk.getInstance();
            ConfigManager configManager = consentManager.configManager;
            // Readies the manager before the factory uses its config, events and language helpers.
            consentManager.ensureReady();
            // The factory gets the manager's config, dispatcher and language helper. Its model is
            // fetched for the host activity and then cast to the field's type.
            ViewModel viewModel = ViewModelFactory.createTVDataProcessingDetail(configManager, consentManager.dispatcher, consentManager.languagesHelper).getModel(activity);
            // Fails at once, with this text, if the factory gives back null.
            Intrinsics.checkNotNullExpressionValue(viewModel, "createTVDataProcessingDe\u2026           ).getModel(it)");
            this.model = (SettingsViewModel) viewModel;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tv_data_processing_detail, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026ng_detail, parent, false)");
        this.rootView = view;
        View findViewById = view.findViewById(R.id.scroll_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.scroll_view)");
        ScrollView scrollView = (ScrollView) findViewById;
        this.scrollView = scrollView;
        // A key listener gets events only while its view has focus, so d-pad paging works only
        // while the scroll view is focused.
        scrollView.setOnKeyListener(this.keyListener);
        View view3 = this.rootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        View findViewById2 = view3.findViewById(R.id.data_processing_description_legal);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.\u2026essing_description_legal)");
        TextSwitcher textSwitcher = (TextSwitcher) findViewById2;
        this.descriptionTextSwitcher = textSwitcher;
        // A TextSwitcher needs its factory before setText, so both factories are set before
        // updateDisplay below.
        textSwitcher.setFactory(new DescriptionViewFactory(this));
        View view5 = this.rootView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        View findViewById3 = view5.findViewById(R.id.data_processing_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.data_processing_title)");
        TextSwitcher textSwitcher3 = (TextSwitcher) findViewById3;
        this.titleTextSwitcher = textSwitcher3;
        textSwitcher3.setFactory(new TextViewFactory(this));
        View view7 = this.rootView;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        TextView textView = (TextView) view7.findViewById(R.id.text_header_title);
        DataProcessingViewModel settingsViewModel = this.model;
        if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The header text comes from the language helper under the key additional_data_processing.
        textView.setText(LanguagesHelper.getResourceTextOrDefault(settingsViewModel.languagesHelper, "additional_data_processing", null, null, null, 14, null));
        // Runs only after both switchers and the model exist. Moving it earlier throws through
        // throwUninitialized.
        updateDisplay();
        View view8 = this.rootView;
        if (view8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((LinearLayout) view8.findViewById(R.id.views_container)).getLayoutTransition().enableTransitionType(4);
        View view9 = this.rootView;
        if (view9 != null) {
            return view9;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        ScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            // Detaches the listener so the destroyed view no longer references this fragment.
            // Throws if onCreateView never ran.
            scrollView.setOnKeyListener(null);
            super.onDestroyView();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        throw null;
    }


    /** D-pad left/right release pages through the processings; other keys scroll. */
    static final class DataProcessingKeyListener implements View.OnKeyListener {
        final TvDataProcessingDetailFragment fragment;

        DataProcessingKeyListener(TvDataProcessingDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Other keys return false, so the scroll view still handles them and scrolls the text.
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
            // Only the release moves the selection, and the press is still consumed. One tap moves
            // exactly one item, and holding the key moves it just once, on release.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Right adds 1 and left subtracts 1, with no bounds check. For example, left at
                // index 0 leaves -1; showSelectedDataProcessing then skips the assignment, and a
                // later right press returns the index to 0.
                fragment.getPurposesModel().selectedDataProcessingIndex += keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
                fragment.showSelectedDataProcessing();
            }
            return true;
        }
    }
}
