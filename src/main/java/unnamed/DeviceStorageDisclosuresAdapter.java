/*
 * A RecyclerView adapter that builds each row in code as a full-width TextView showing the
 * identifier of the disclosure at that position. The count and the binding both read
 * model.getDisclosures() at call time, so when the model's list changes the adapter must be
 * notified before it redraws.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists a vendor's device storage disclosures by identifier.
 */
public class DeviceStorageDisclosuresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface DisclosuresListener {
    }

    public final DeviceStorageDisclosuresViewModel model;
    public final DisclosuresListener listener;

    public DeviceStorageDisclosuresAdapter(DeviceStorageDisclosuresViewModel model, DisclosuresListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(model.getDisclosures().get(position).getIdentifier());
    }

    @Override
    public int getItemCount() {
        return model.getDisclosures().size();
    }
}
