/*
 * Lists one vendor's purposes of a single kind, legitimate interest or consent, taken from the
 * VendorsViewModel, below one header row. refresh rebuilds the list from the vendor currently held
 * by the view model and redraws every row. The constructor calls refresh once, so later vendor
 * changes show only after another refresh.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A vendor's purposes of one kind with their legal texts, under a header (type -1).
 */
public final class ReadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VendorsViewModel model;
    public final DataProcessingType type;
    final List<DataProcessing> purposes = new ArrayList<>();

    public ReadMoreAdapter(VendorsViewModel model, DataProcessingType type) {
        this.model = model;
        this.type = type;
        refresh();
    }

    public void refresh() {
        purposes.clear();
        Vendor vendor = model.vendorLiveData.getValue();
        // With no vendor, the list stays empty and only the header row remains.
        if (vendor != null) {
            // Any type other than LEGITIMATE_INTEREST selects the consent purposes.
            Collection<DataProcessing> list = type == DataProcessingType.LEGITIMATE_INTEREST
                    ? model.getLegitimateInterestPurposes(vendor) : model.getConsentPurposes(vendor);
            purposes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row more than there are purposes, for the header: three purposes give four rows.
        return purposes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == -1 ? ReadMoreHeaderViewHolder.create(parent) : ReadMoreViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadMoreViewHolder) {
            // Row positions start after the header, so position 2 shows purposes.get(1).
            DataProcessing purpose = purposes.get(position - 1);
            LanguagesHelper texts = model.languagesHelper;
            ((ReadMoreViewHolder) holder).titleView.setText(texts.getResourceStringByName(purpose.getName()));
            // A purpose without a legal description gets an empty text instead of a lookup.
            String legal = purpose.getDescriptionLegal();
            ((ReadMoreViewHolder) holder).descriptionView.setText(legal == null ? "" : texts.getResourceStringByName(legal));
        }
    }
}
