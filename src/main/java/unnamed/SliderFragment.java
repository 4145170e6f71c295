/*
 * Shows a vendor's detail on a TV as a flat list of ListItem rows kept in items and drawn by the
 * inner adapter. onCreate gets both view models after the SDK's ensureReady, so that onCreateView
 * can read the vendor and call showVendor. showVendor rebuilds the rows and loads the vendor's
 * disclosures into the disclosures model. When disclosures still have to be fetched, a background
 * loader runs, and the model's loaded flag triggers a second showVendor. Arrow rows open screens
 * through showFragment, and disclosure rows pass their key events to VendorDisclosureKeyListener.
 */
package unnamed;

import android.os.Bundle;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * A vendor's detail on a TV, slid in beside the vendors list: its name, its consent and
 * legitimate interest screens, its purposes' legal texts, and its device storage disclosures, each
 * opening the disclosure detail. Screens it opens slide in above it.
 */
public final class SliderFragment extends Fragment {
    public RecyclerView recyclerView;
    public VendorsViewModel model;
    public DeviceStorageDisclosuresViewModel disclosuresModel;
    public final VendorListener vendorListener = new VendorListener(this);
    public final DisclosureHandler disclosureHandler = new DisclosureHandler(this);
    /**
     * Cleared and refilled on each showVendor, after which the whole data set is marked changed.
     * The adapter reads rows straight from this list by position.
     */
    final List<ListItem> items = new ArrayList<>();

    /** Slides the screen in above this one; back returns here. */
    public void showFragment(Fragment fragment, String tag) {
        // The four animations cover enter, exit, pop-enter and pop-exit. addToBackStack lets back
        // remove the added screen, and commitAllowingStateLoss still commits after state is saved,
        // where a plain commit would throw.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
                .add(R.id.slider_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        ConsentSdk manager = ConsentSdk.getInstance();
        // Runs before the SDK's managers are read to build the two view model factories.
        manager.ensureReady();
        model = (VendorsViewModel) ViewModelFactory.createTVVendorsViewModel(manager.configManager, manager.dispatcher, manager.consentData,
                manager.languagesHelper, manager.languageManager, manager.configuration, manager.userChoicesRepository).getModel(activity);
        disclosuresModel = (DeviceStorageDisclosuresViewModel) ViewModelFactory.createTVDeviceStorageDisclosuresViewModelFactory(manager.configManager,
                manager.consentData, manager.languagesHelper, manager.languageManager).getModel(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_slider, container, false);
        recyclerView = view.findViewById(R.id.slider_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter must be set before showVendor, which calls notifyDataSetChanged on
        // recyclerView.getAdapter().
        recyclerView.setAdapter(new Adapter());
        // Requires vendorLiveData to hold a vendor already, because showVendor and the check below
        // read it directly.
        Vendor vendor = model.vendorLiveData.getValue();
        showVendor(vendor);
        // Loading happens only when the vendor has no disclosures yet but has a URL to fetch them.
        // With disclosures present, or with no URL, the first showVendor stays.
        if (vendor.getDeviceStorageDisclosures() == null && vendor.getDeviceStorageDisclosureUrl() != null) {
            // Resetting the flag before observing keeps an earlier true from reaching the new
            // observer at once and redrawing before the load finishes.
            model.deviceStorageDisclosuresLoaded.setValue(false);
            model.deviceStorageDisclosuresLoaded.observe(getViewLifecycleOwner(), loaded -> {
                // The observer lives as long as the view, so every later true redraws the same
                // vendor again.
                if (loaded) {
                    showVendor(vendor);
                }
            });
            // Runs on AsyncTask's shared thread pool with the model and vendor. The observer above
            // redraws once the flag becomes true.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new VendorDetailFragment.DeviceStorageDisclosuresLoader(model, vendor));
        }
        return view;
    }

    void showVendor(Vendor vendor) {
        items.clear();
        items.add(new ListItem.TitleItem(vendor.getName()));
        // Each arrow row carries a callback that returns Unit. A click or a D-pad right release
        // invokes it.
        items.add(new ListItem.TitleArrowItem(model.getConsentDataProcessingTitle(), () -> {
            showFragment(new TvVendorConsentFragment(), "TvVendorConsentFragment");
            return Unit.INSTANCE;
        }));
        // This row exists only when legitimate interest is enabled, so every row after it moves
        // down one position.
        if (model.isLegitimateInterestEnabled()) {
            items.add(new ListItem.TitleArrowItem(model.getLegitimateInterestDataProcessingTitle(), () -> {
                showFragment(new TvVendorLegIntFragment(), "TvVendorLegIntFragment");
                return Unit.INSTANCE;
            }));
        }
        items.add(new ListItem.TitleArrowItem(model.languagesHelper.getText("read_more"), new ShowAdditionalDataAction(new TVVendorDetailItem(vendorListener))));
        DeviceStorageDisclosures disclosures = vendor.getDeviceStorageDisclosures();
        disclosuresModel.vendorName = vendor.getName();
        // Null disclosures are passed on as null, yet getDisclosures is read below without a null
        // check.
        disclosuresModel.setDisclosures(disclosures == null ? null : disclosures.getDisclosures());
        // Any earlier selection is reset to -1 on every rebuild.
        disclosuresModel.selectDisclosure(-1);
        // The section header and disclosure rows are added only for a non-empty list. For example,
        // two disclosures add three rows.
        if (!disclosuresModel.getDisclosures().isEmpty()) {
            items.add(new ListItem.SectionItem(model.languagesHelper.getText("device_storage")));
            for (DeviceStorageDisclosure disclosure : disclosuresModel.getDisclosures()) {
                items.add(new ListItem.DisclosureArrowItem(disclosure));
            }
        }
        // Redraws the whole list, since any row may have changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The rows: title and section texts, and a focusable row per disclosure. */
    final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            ListItem item = items.get(position);
            // Both arrow kinds share type 1 and the arrow-row layout. Titles and sections share
            // type 0 and the section-title layout.
            return item instanceof ListItem.DisclosureArrowItem || item instanceof ListItem.TitleArrowItem ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.item_tv_arrow_row : R.layout.item_tv_purpose_section_title;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ListItem item = items.get(position);
            View row = holder.itemView;
            // Set again on each bind because holders are recycled. The adapter position is read
            // when focus arrives and is then posted as a scroll.
            row.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.post(new ScrollToPositionRunnable(SliderFragment.this, holder.getAdapterPosition()));
                }
            });
            if (item instanceof ListItem.TitleArrowItem) {
                ListItem.TitleArrowItem arrow = (ListItem.TitleArrowItem) item;
                ((TextView) row.findViewById(R.id.arrow_row_title)).setText(arrow.title);
                row.setOnClickListener(v -> arrow.callback.invoke());
                row.setOnKeyListener((v, keyCode, event) -> {
                    // Only key release acts, so one press opens the screen once. Every other key
                    // returns false and keeps the default handling.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) {
                        arrow.callback.invoke();
                        return true;
                    }
                    return false;
                });
            } else if (item instanceof ListItem.DisclosureArrowItem) {
                DeviceStorageDisclosure disclosure = ((ListItem.DisclosureArrowItem) item).disclosure;
                ((TextView) row.findViewById(R.id.arrow_row_title)).setText(disclosure.getIdentifier());
                row.setOnKeyListener(new VendorDisclosureKeyListener(disclosuresModel, disclosureHandler, disclosure));
            } else {
                // Any other item is treated as a TitleItem or otherwise a SectionItem, so a
                // different ListItem kind would fail the cast.
                String text = item instanceof ListItem.TitleItem ? ((ListItem.TitleItem) item).title : ((ListItem.SectionItem) item).sectionTitle;
                ((TextView) row.findViewById(R.id.purposes_section_title)).setText(text);
            }
        }
    }

    /** Rows of the vendor's processing screens open them here. */
    public static final class VendorListener implements VendorDetailListener {
        public final SliderFragment outer;

        VendorListener(SliderFragment outer) {
            this.outer = outer;
        }
    }

    /** Disclosure rows open the disclosure detail here. */
    public static final class DisclosureHandler implements DisclosureClickListener {
        public final SliderFragment outer;

        DisclosureHandler(SliderFragment outer) {
            this.outer = outer;
        }
    }
}
