/*
 * Abstract TV fragment that shows one vendor's consent settings and a read-more button leading to
 * more detail. onCreate builds a VendorsViewModel from dependencies held by the ConsentSdk
 * singleton. onCreateView inflates the layout, stores its child views in the public fields, fills
 * in the vendor name and read-more label from the model, and wires the button's listeners. It then
 * runs the subclass hooks bindConsentStatus, bindPurposes and setupViews, in that order. Pressing
 * D-pad right on the button calls showVendorAdditionalInfo, which swaps in
 * TVVendorAdditionalInfoFragment, and pressing left pops the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import io.didomi.sdk.switchlibrary.RMSwitch;

public abstract class TvVendorFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only in onCreate, and only when an activity is attached. onCreateView reads it through
     * getModel() with no null check, so it relies on onCreate having run with an activity.
     */
    public VendorsViewModel model;

    /**
     * These view fields stay null until onCreateView does its lookups, and the getters return them
     * as they are, so a subclass must not read them earlier.
     */
    public View rootView;
    public RMSwitch consentSwitchView;
    public AppCompatCheckBox legIntCheckbox;
    public ConstraintLayout consentContainer;
    public TextView descriptionTextView;
    public TextView consentTitleTextView;
    public TextView consentStatusTextView;
    public TextView purposesTextView;

    public View readMoreButton;

    /**
     * Its toString() result is what showVendorAdditionalInfo hands to the next fragment under the
     * DATA_PROCESSING_TYPE key.
     */
    public abstract DataProcessingType getVendorData();

    /**
     * Called from onCreateView once every view field is assigned and the vendor name is set;
     * bindPurposes runs next and setupViews runs last.
     */
    public abstract void bindConsentStatus();

    public abstract void bindPurposes();

    public abstract void setupViews();

    /**
     * Replaces whatever is in slider_fragment_container with a new TVVendorAdditionalInfoFragment
     * and records the transaction on the back stack, so popping the stack brings this fragment
     * back. commitAllowingStateLoss lets the commit go through even after the activity has saved
     * its state, but then the change may be lost on restore.
     */
    public final void showVendorAdditionalInfo() {
        final Fragment vendorAdditionalInfoFragment = new TVVendorAdditionalInfoFragment();
        final Bundle args = new Bundle();
        args.putString("DATA_PROCESSING_TYPE", getVendorData().toString());
        vendorAdditionalInfoFragment.setArguments(args);

        // setCustomAnimations takes enter, exit, popEnter and popExit in that order, so the last
        // two play when this back-stack entry is popped.
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right_alpha)
                .replace(R.id.slider_fragment_container, vendorAdditionalInfoFragment)
                .addToBackStack("io.didomi.dialog.TV_VENDOR_ADDITIONAL_INFO_FRAGMENT")
                .commitAllowingStateLoss();
    }

    public final ConstraintLayout getConsentContainer() {
        return consentContainer;
    }

    public final TextView getConsentStatusTextView() {
        return consentStatusTextView;
    }

    public final RMSwitch getConsentSwitchView() {
        return consentSwitchView;
    }

    public final TextView getConsentTitleTextView() {
        return consentTitleTextView;
    }

    public final TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public final AppCompatCheckBox getLegIntCheckbox() {
        return legIntCheckbox;
    }

    public final VendorsViewModel getModel() {
        return model;
    }

    public final TextView getPurposesTextView() {
        return purposesTextView;
    }

    public final View getReadMoreButton() {
        return readMoreButton;
    }

    public final View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final ConsentSdk consentManager = ConsentSdk.getInstance();
            // The first dependency is read before the readiness check, the others after it
            final ConfigManager configurationRepository = consentManager.configManager;
            consentManager.ensureReady();
            final ViewModel viewModel = ViewModelFactory.createTVVendorsViewModel(
                    configurationRepository,
                    consentManager.dispatcher,
                    consentManager.consentData,
                    consentManager.languagesHelper,
                    consentManager.languageManager,
                    consentManager.configuration,
                    consentManager.userChoicesRepository)
                    .getModel(activity);
            model = (VendorsViewModel) viewModel;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_tv_vendor_data, parent, false);

        consentSwitchView = getRootView().findViewById(R.id.purpose_item_consent_switch);
        consentContainer = getRootView().findViewById(R.id.button_consent);
        descriptionTextView = getRootView().findViewById(R.id.vendor_subtitle);
        consentTitleTextView = getRootView().findViewById(R.id.purpose_consent_title);
        consentStatusTextView = getRootView().findViewById(R.id.purpose_consent_status);
        legIntCheckbox = getRootView().findViewById(R.id.vendor_item_leg_int_switch);
        readMoreButton = getRootView().findViewById(R.id.button_read_more);
        purposesTextView = getRootView().findViewById(R.id.text_view_purposes);

        final TextView vendorNameTextView =
                getRootView().findViewById(R.id.vendor_title);

        // If the LiveData holds no vendor yet, the title is set to null, which a TextView shows as
        // empty text.
        final Vendor vendor = getModel().vendorLiveData.getValue();
        vendorNameTextView.setText(vendor == null ? null : vendor.getName());

        bindConsentStatus();
        bindPurposes();

        final TextView readMoreTextView = getRootView().findViewById(R.id.text_view_read_more);
        // Mask 6: the two trailing arguments take their default values
        readMoreTextView.setText(LanguagesHelper.getText(getModel().languagesHelper, "read_more", null, null, 6, null));

        getReadMoreButton().setOnFocusChangeListener(new ReadMoreFocusChangeListener(readMoreTextView, this));
        getReadMoreButton().setOnClickListener(new VendorsClickListener(this));
        getReadMoreButton().setOnKeyListener(new ReadMoreKeyListener(this));

        // setupViews runs after binding and after the listeners are set, so a subclass can
        // override anything set above.
        setupViews();

        return getRootView();
    }

    /** The read-more row takes the brand colours when focused. */
    static final class ReadMoreFocusChangeListener implements View.OnFocusChangeListener {
        final TextView textView;
        final TvVendorFragment fragment;

        ReadMoreFocusChangeListener(TextView textView, TvVendorFragment fragment) {
            this.textView = textView;
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The colour id is resolved against the view's context on every focus change:
            // didomi_tv_background_a while focused, didomi_tv_button_text otherwise.
            textView.setTextColor(ContextCompat.getColor(view.getContext(), hasFocus ? R.color.didomi_tv_background_a : R.color.didomi_tv_button_text));
        }
    }

    /** D-pad right opens the additional info, left goes back. */
    static final class ReadMoreKeyListener implements View.OnKeyListener {
        final TvVendorFragment fragment;

        ReadMoreKeyListener(TvVendorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only key-up is acted on, so each press fires once. Key-down events, repeats
            // included, return false and pass on to the view's default handling.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                fragment.showVendorAdditionalInfo();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // popBackStack only schedules the pop of the top entry and returns at once; with
                // an empty back stack nothing is popped.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
            return false;
        }
    }
}
