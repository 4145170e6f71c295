/*
 * RecyclerView adapter that keeps its own copy of the purpose and category rows and binds each row
 * to a title and a three-state switch. When the user changes a switch, the adapter looks up the
 * purpose or category in the ConsentViewModel by the row's id and passes it to the
 * PurposeListener. A row tap selects that item in the model, then asks the DetailListener to open
 * its detail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone purposes list: one row per purpose or category, with its three-state switch. A
 * switch change goes to the listener, a tap on the row opens the detail.
 */
public class PhonePurposesAdapter extends RecyclerView.Adapter<PhonePurposesAdapter.RowHolder> {
    public interface DetailListener {
        void onShowPurposeDetails();

        void onShowCategoryDetails();
    }

    public final ConsentViewModel model;
    public final DetailListener detailListener;
    public PurposeListener listener;
    public final List<PurposeListItem> items = new ArrayList<>();

    public PhonePurposesAdapter(ConsentViewModel model, DetailListener detailListener) {
        this.model = model;
        this.detailListener = detailListener;
    }

    /**
     * Replaces the contents in place but sends no notify call, so the caller has to refresh the
     * RecyclerView or it may keep showing old rows.
     */
    public void setItems(List<PurposeListItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void updateItems(List<PurposeListItem> newItems) {
        setItems(newItems);
    }

    /** Rebuilds the row of the purpose or category with this id from the model. */
    public void updateItem(String id) {
        // The scan does not stop at the first match, so every row carrying the id is rebuilt and
        // notified.
        for (int i = 0; i < items.size(); i++) {
            PurposeListItem item = items.get(i);
            if (item.id.equals(id)) {
                // A category keeps its id, icon, text, type and restricted flag and takes only a
                // fresh state from the model; a purpose is rebuilt whole by the model from its
                // current purpose.
                PurposeListItem updated = item.type == ListItemType.Category
                        ? new PurposeListItem(item.id, item.icon, item.text, model.getCategoryStateById(id), item.type, item.restricted)
                        : model.toPurposeItem(model.findPurposeById(id));
                items.set(i, updated);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_purpose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RMTristateSwitch switchView;
        public PurposeListItem item;
        public boolean binding;

        public RowHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.purpose_row_title);
            switchView = view.findViewById(R.id.purpose_row_switch);
            switchView.addSwitchObserver(this::onSwitchChanged);
            view.setOnClickListener(v -> onRowClicked());
        }

        public void bind(PurposeListItem item) {
            this.item = item;
            titleView.setText(item.text);
            // setState fires the switch observer, and raising binding around the call keeps bind
            // from reporting the row's own state back to the listener as a user change.
            binding = true;
            switchView.setState(item.state);
            binding = false;
            // Restricted items keep their state
            switchView.setEnabled(!item.restricted);
        }

        public void onSwitchChanged(RMTristateSwitch view, int state) {
            // Changes made during bind, or made while no listener is set, are dropped.
            if (binding || listener == null) {
                return;
            }
            if (item.type == ListItemType.Category) {
                listener.onCategoryChanged(model.findCategoryById(item.id), state);
            } else {
                listener.onPurposeChanged(model.findPurposeById(item.id), state);
            }
        }

        public void onRowClicked() {
            if (item.type == ListItemType.Category) {
                // The selection is stored in the model before onShowCategoryDetails runs, so it is
                // already in place when the detail opens.
                model.getSelectedCategoryLiveData().setValue(model.findCategoryById(item.id));
                detailListener.onShowCategoryDetails();
            } else {
                model.selectPurpose(model.findPurposeById(item.id));
                detailListener.onShowPurposeDetails();
            }
        }
    }
}
