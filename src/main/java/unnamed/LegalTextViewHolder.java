/*
 * Holds the single text view of a legal-text list row, and create inflates the row layout into a
 * new holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LegalTextViewHolder extends RecyclerView.ViewHolder {

    // region Views
    @NonNull
    public final TextView legalDescriptionView;
    // endregion

    // region Constructor
    public LegalTextViewHolder(@NonNull View rootView) {
        super(rootView);

        // The view is looked up once here, so binding code reuses this reference instead of
        // searching the tree again.
        legalDescriptionView = rootView.findViewById(R.id.legal_description);
    }
    // endregion

    // region Methods
    public static final LegalTextViewHolder create(@NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to the list, while parent still supplies the
        // layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_legal_text, parent, false);

        return new LegalTextViewHolder(view);
    }
    // endregion
}
