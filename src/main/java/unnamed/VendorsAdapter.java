/*
 * Adapter for the TV vendors list, flattened into ListItems: a section title, the select-all item,
 * one item per vendor and a bottom filler, in that order. The view type comes from each item's
 * class, and one holder layout is made per type. Each switch gets a single permanent observer when
 * its holder is created. That observer forwards changes to whichever listener is stored in the
 * switch's tag, and each bind replaces that listener. Focus changes store the position in the
 * model and scroll to it.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV vendors list: its title (the sticky header, type -3), the select-all switch and a row
 * per vendor.
 */
public final class VendorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FocusCallback {
    static final int TYPE_HEADER = -3;
    static final int TYPE_BULK = 1;
    static final int TYPE_VENDOR = 2;
    static final int TYPE_FILLER = 3;

    public final VendorsViewModel model;
    public final Context context;
    public ConsentActionListener<Vendor> listener;
    public boolean active = true;
    /**
     * The list starts empty, so getItemCount is 0 until setVendors runs.
     */
    public List<ListItem> items = new ArrayList<>();
    public RecyclerView recyclerView;

    public VendorsAdapter(VendorsViewModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    public void setVendors(List<Vendor> vendors) {
        // The items are replaced without any notify call on the adapter.
        items = new ArrayList<>();
        items.add(new ListItem.SectionItem(model.getPartnersTitle()));
        // The checked state is computed once, when the items are built; setAllChecked changes it
        // afterwards.
        items.add(new ListItem.BulkItem(new BulkItem(model.areAllVendorsEnabled(), model.languagesHelper.getText("select_partners"), null)));
        for (Vendor vendor : vendors) {
            items.add(new ListItem.VendorItem(vendor));
        }
        items.add(new ListItem.BottomSpaceFillerItem());
    }

    public void setAllChecked(boolean checked) {
        // Every BulkItem is updated and notified; in the layout built by setVendors there is one,
        // at index 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ListItem.BulkItem) {
                ((ListItem.BulkItem) items.get(i)).bulkItem.isChecked = checked;
                notifyItemChanged(i);
            }
        }
    }

    public void updateVendor(Vendor vendor) {
        // indexOf relies on ListItem.VendorItem's equals. At -1 the vendor is not listed and
        // nothing is notified.
        int index = items.indexOf(new ListItem.VendorItem(vendor));
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        if (item instanceof ListItem.SectionItem) {
            return TYPE_HEADER;
        } else if (item instanceof ListItem.BulkItem) {
            return TYPE_BULK;
        } else if (item instanceof ListItem.VendorItem) {
            return TYPE_VENDOR;
        }
        return TYPE_FILLER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The list is kept for smooth scrolling. It stays null until the adapter is attached,
        // which onItemFocused checks.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return PurposesSectionViewHolder.create(parent);
            case TYPE_FILLER:
                return SpaceFillerViewHolder.create(parent);
            case TYPE_BULK:
                PurposeViewHolder bulk = new PurposeViewHolder(inflater.inflate(R.layout.item_tv_purpose, parent, false), this);
                // The forwarding observer is added only here, at creation, so rebinding a recycled
                // holder does not stack up observers.
                delegateSwitch(bulk.switchView);
                return bulk;
            // TYPE_VENDOR and any unexpected type both get a vendor row.
            default:
                VendorRootViewHolder row = new VendorRootViewHolder(inflater.inflate(R.layout.item_tv_vendor, parent, false), this);
                delegateSwitch(row.switchView);
                return row;
        }
    }

    /** One observer a row, handing each change to the listener of the item bound now. */
    private static void delegateSwitch(RMSwitch switchView) {
        switchView.addSwitchObserver((sw, checked) -> {
            // The tag keyed by purpose_item_switch holds the current item's listener; it is null
            // while bindSwitch is running.
            RMSwitch.RMSwitchObserver current = (RMSwitch.RMSwitchObserver) sw.getTag(R.id.purpose_item_switch);
            if (current != null) {
                current.onCheckStateChange(sw, checked);
            }
        });
    }

    private static void bindSwitch(RMSwitch switchView, boolean checked, RMSwitch.RMSwitchObserver listener) {
        // The tag is cleared before setChecked, so any observer call caused by setting the state
        // reaches no listener, neither the old item's nor the new one's.
        switchView.setTag(R.id.purpose_item_switch, null);
        switchView.setChecked(checked);
        switchView.setTag(R.id.purpose_item_switch, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item instanceof ListItem.SectionItem) {
            ((PurposesSectionViewHolder) holder).bind(((ListItem.SectionItem) item).sectionTitle);
        } else if (item instanceof ListItem.BulkItem) {
            BulkItem bulkItem = ((ListItem.BulkItem) item).bulkItem;
            PurposeViewHolder bulk = (PurposeViewHolder) holder;
            bulk.titleView.setText(bulkItem.title);
            // The bulk row hides the consent status text.
            bulk.consentStatusView.setVisibility(View.GONE);
            bindSwitch(bulk.switchView, bulkItem.isChecked, new BulkSwitchListener(listener, bulkItem));
        } else if (item instanceof ListItem.VendorItem) {
            Vendor vendor = ((ListItem.VendorItem) item).vendor;
            VendorRootViewHolder row = (VendorRootViewHolder) holder;
            row.titleView.setText(vendor.getName());
            // A non-editable vendor keeps an invisible switch, which is still bound below.
            row.switchView.setVisibility(model.isEditable(vendor) ? View.VISIBLE : View.INVISIBLE);
            // The switch is on only for state 2; both 0 (disabled) and 1 (not chosen) show it off.
            bindSwitch(row.switchView, model.getVendorState(vendor) == 2, new VendorSwitchListener(listener, vendor, model));
            // Rows are focusable only while the adapter is active.
            row.rootView.setFocusable(active);
            row.rootView.setOnClickListener(v -> {
                // The click is ignored when the adapter is inactive or no listener is set.
                // Otherwise the model learns the vendor before the listener runs.
                if (active && listener != null) {
                    model.vendorLiveData.setValue(vendor);
                    listener.onItemClicked(vendor);
                }
            });
            row.rootView.setOnKeyListener((v, keyCode, event) -> {
                // Only key-up events are handled, and only when a listener is set; key-down
                // returns false and passes through.
                if (event.getAction() != KeyEvent.ACTION_UP || listener == null) {
                    return false;
                }
                // D-pad right acts as a click on the row, which goes through the click listener
                // above and its active check.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    v.performClick();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    listener.onNavigateBack();
                    return true;
                }
                return false;
            });
        }
    }

    /** A row took the focus: remember it and centre it. */
    @Override
    public void onItemFocused(View view, int position) {
        // The focused position is stored in the model before the scroll.
        model.currentPosition = position;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
