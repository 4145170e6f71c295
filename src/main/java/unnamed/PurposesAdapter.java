/*
 * Feeds the TV purposes RecyclerView from a flat list of ListItem rows built by setItems, and maps
 * each row class to a view type. Bulk, purpose and data-processing rows are all bound to the same
 * PurposeViewHolder layout. Switch changes and key presses go to the two ConsentActionListener
 * fields. Those fields are read when an event fires, so they can be set after binding. Focus
 * changes arrive through onItemFocused, which records the purpose position in the model and
 * scrolls the RecyclerView held since onAttachedToRecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV purposes list: title and message, the bulk switch, a row per purpose, then the additional
 * data processings. Section titles (type -3) are the sticky headers.
 */
public final class PurposesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FocusCallback {
    static final int TYPE_HEADER = -3;
    static final int TYPE_TEXT = 1;
    static final int TYPE_BULK = 2;
    static final int TYPE_PURPOSE = 3;
    static final int TYPE_DATA_PROCESSING = 4;
    static final int TYPE_FILLER = 5;

    public final ConsentViewModel model;
    public final Context context;
    /**
     * Replaced whole by setItems; positions in this list are adapter positions.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * When false, switch rows lose focus and data-processing selection is ignored.
     */
    public boolean interactive = true;
    public ConsentActionListener<Purpose> purposeListener;
    public ConsentActionListener<DataProcessing> dataProcessingListener;
    /**
     * Set only while the adapter is attached; while it is null, onItemFocused skips the scroll.
     */
    public RecyclerView recyclerView;

    public PurposesAdapter(ConsentViewModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    /**
     * Builds the rows in a fixed order: title section, message, bulk switch, one row per purpose,
     * then (if the model has additional data processings) a section and one row for each, and a
     * final filler. For example, two purposes and one data processing give 0 section, 1 message, 2
     * bulk, 3 and 4 purposes, 5 section, 6 data processing, 7 filler. Nothing is notified here, so
     * the new rows appear only once the adapter is told of the change.
     */
    public void setItems(List<Purpose> purposes) {
        LanguagesHelper texts = model.languagesHelper;
        items = new ArrayList<>();
        items.add(new ListItem.SectionItem(model.getTitle()));
        items.add(new ListItem.TextItem(model.getPreferencesMessage()));
        // The bulk switch starts checked only when the model's areAllPurposesEnabled returns true.
        items.add(new ListItem.BulkItem(new BulkItem(model.areAllPurposesEnabled(), texts.getText("bulk_action_on_purposes_mobile"), null)));
        for (Purpose purpose : purposes) {
            items.add(new ListItem.PurposeItem(purpose));
        }
        if (model.hasAdditionalDataProcessing()) {
            items.add(new ListItem.SectionItem(texts.getText("additional_data_processing")));
            for (DataProcessing dataProcessing : model.getDataProcessings()) {
                items.add(new ListItem.AdditionalArrowItem(texts.getResourceStringByName(dataProcessing.getName()), dataProcessing));
            }
        }
        items.add(new ListItem.BottomSpaceFillerItem());
    }

    public void updateBulkItem(boolean checked) {
        // Scans every row, so any number of bulk rows is updated and redrawn; setItems adds
        // exactly one.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ListItem.BulkItem) {
                ((ListItem.BulkItem) items.get(i)).bulkItem.isChecked = checked;
                notifyItemChanged(i);
            }
        }
    }

    public void refreshPurpose(Purpose purpose) {
        // Finds the row through ListItem.PurposeItem's equals on a fresh wrapper. An index of -1
        // means the purpose has no row, and nothing is redrawn.
        int index = items.indexOf(new ListItem.PurposeItem(purpose));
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
        } else if (item instanceof ListItem.TextItem) {
            return TYPE_TEXT;
        } else if (item instanceof ListItem.BulkItem) {
            return TYPE_BULK;
        } else if (item instanceof ListItem.PurposeItem) {
            return TYPE_PURPOSE;
        } else if (item instanceof ListItem.AdditionalArrowItem) {
            return TYPE_DATA_PROCESSING;
        }
        // Anything not matched above, which setItems only produces as the bottom filler, gets the
        // filler type.
        return TYPE_FILLER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return PurposesSectionViewHolder.create(parent);
            case TYPE_TEXT:
                return PurposeMessageViewHolder.create(parent);
            case TYPE_FILLER:
                return SpaceFillerViewHolder.create(parent);
            // Bulk, purpose and data-processing types share this row layout but stay distinct view
            // types. A recycled holder therefore returns only to rows of its own kind, so a
            // data-processing row's hidden switch and status never reach a purpose row.
            default:
                PurposeViewHolder holder = new PurposeViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_purpose, parent, false), this);
                // One observer a row, handing each change to the listener of the item bound now
                holder.switchView.addSwitchObserver((sw, checked) -> {
                    RMSwitch.RMSwitchObserver listener = (RMSwitch.RMSwitchObserver) sw.getTag(R.id.purpose_item_switch);
                    if (listener != null) {
                        listener.onCheckStateChange(sw, checked);
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Only switch and arrow rows depend on the interactive flag; headers, message and filler
        // stay focusable either way.
        holder.itemView.setFocusable(interactive || !(holder instanceof PurposeViewHolder));
        if (item instanceof ListItem.SectionItem) {
            ((PurposesSectionViewHolder) holder).bind(((ListItem.SectionItem) item).sectionTitle);
        } else if (item instanceof ListItem.TextItem) {
            ((PurposeMessageViewHolder) holder).messageView.setText(((ListItem.TextItem) item).text);
        } else if (item instanceof ListItem.BulkItem) {
            BulkItem bulkItem = ((ListItem.BulkItem) item).bulkItem;
            PurposeViewHolder row = (PurposeViewHolder) holder;
            row.titleView.setText(bulkItem.title);
            bindSwitch(row, bulkItem.isChecked, new BulkSwitchListener(purposeListener, bulkItem));
            row.rootView.setOnKeyListener(null);
        } else if (item instanceof ListItem.PurposeItem) {
            Purpose purpose = ((ListItem.PurposeItem) item).purpose;
            PurposeViewHolder row = (PurposeViewHolder) holder;
            row.titleView.setText(model.getPurposeDescription(purpose));
            // A purpose counts as on only at state 2; states 0 and 1 both draw the switch off.
            bindSwitch(row, model.getPurposeState(purpose) == 2, (sw, checked) -> {
                if (purposeListener != null) {
                    purposeListener.onItemChecked(purpose, checked);
                }
            });
            row.rootView.setOnKeyListener(new PurposeKeyListener(model, purposeListener, purpose));
        } else if (item instanceof ListItem.AdditionalArrowItem) {
            DataProcessing dataProcessing = ((ListItem.AdditionalArrowItem) item).dataProcessing;
            PurposeViewHolder row = (PurposeViewHolder) holder;
            row.titleView.setText(((ListItem.AdditionalArrowItem) item).title);
            row.switchView.setVisibility(View.GONE);
            row.consentStatusView.setVisibility(View.GONE);
            row.rootView.setOnClickListener(v -> selectDataProcessing(dataProcessing));
            row.rootView.setOnKeyListener((v, keyCode, event) -> {
                // Pressing right on a data-processing row selects it on key release, just like a
                // click. The down event and other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) {
                    selectDataProcessing(dataProcessing);
                    return true;
                }
                return false;
            });
        }
    }

    private void bindSwitch(PurposeViewHolder row, boolean checked, RMSwitch.RMSwitchObserver listener) {
        // Clearing the tag first means that any observer call triggered by setChecked finds no
        // listener. Restoring a recycled row's state is then not reported as a change to the item
        // it showed before. The new listener is attached only afterwards.
        row.switchView.setTag(R.id.purpose_item_switch, null);
        row.switchView.setChecked(checked);
        row.switchView.setTag(R.id.purpose_item_switch, listener);
        // The status text follows the same checked value the switch was given.
        row.consentStatusView.setText(checked ? model.getConsentEnabledText() : model.getConsentDisabledText());
    }

    private void selectDataProcessing(DataProcessing dataProcessing) {
        if (interactive && dataProcessingListener != null) {
            dataProcessingListener.onItemSelected(dataProcessing);
        }
    }

    /** A row took the focus: remember it, centre it, and count it as use. */
    @Override
    public void onItemFocused(View view, int position) {
        // Only purpose rows update the model's selected position; other rows leave the last stored
        // value in place.
        if (items.get(position) instanceof ListItem.PurposeItem) {
            model.selectedPurposePosition = position;
        }
        if (recyclerView != null) {
            // Posting defers the scroll until the current message on the view's thread has
            // finished.
            recyclerView.post(new ScrollToPositionTask(this, position));
        }
        if (purposeListener != null) {
            purposeListener.onUserInteraction();
        }
    }
}
