/*
 * Click handler for a vendor row that flips its checkbox, reports the new checked state to the
 * view model, then shows the matching on or off label.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final VendorToggleViewHolder holder;
    public final VendorsViewModel model;

    public CheckBoxClickListener(VendorToggleViewHolder holder, VendorsViewModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        VendorToggleViewHolder holder = this.holder;
        VendorsViewModel model = this.model;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        CheckBox checkBox = holder.checkBox;
        // The flip comes first, so the model call and the label below both read the already
        // toggled state.
        checkBox.setChecked(!checkBox.isChecked());
        model.onLegitimateInterestToggled(holder.checkBox.isChecked());
        holder.stateText.setText(holder.checkBox.isChecked() ? model.getLegitimateInterestOnText() : model.getLegitimateInterestOffText());
    }
}
