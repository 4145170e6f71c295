/*
 * Handles a click that drives a purposes screen's three-state all-purposes switch. It advances the
 * switch one step, dispatches the matching event, applies that choice to the consent model, then
 * refreshes the fragment's buttons and list. Animation is off while the state changes and is set
 * to 150 at the end. When the fragment has no switch, only the refresh runs.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.switchlibrary.RMAbstractSwitch;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class VendorSwitchClickListener implements
        View.OnClickListener {
    public final PurposesFragment owner;

    @Override
    public final void onClick(View view) {
        final PurposesFragment purposesFragment = this.owner;
        Intrinsics.checkNotNullParameter(purposesFragment, "this$0");
        final RMTristateSwitch allPurposesSwitch = purposesFragment.allPurposesSwitch;
        if (allPurposesSwitch != null) {
            // Zero duration makes the state change below jump at once instead of animating.
            allPurposesSwitch.setAnimationDuration(0);
            // Cycle the switch: 0 -> 1 -> 2 -> 0
            final int state = allPurposesSwitch.getState();
            // A state outside 0 to 2 is left as it is, and so are the event and the model.
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        allPurposesSwitch.setState(0);
                    }
                } else {
                    allPurposesSwitch.setState(2);
                }
            } else {
                allPurposesSwitch.setState(1);
            }
            final ConsentViewModel model = purposesFragment.getModel();
            // The state is read again after the change, so the event and the model update follow
            // the new value. Example: 1 becomes 2, which dispatches the enabled event, enables all
            // purposes and resets their states.
            final int state2 = allPurposesSwitch.getState();
            if (state2 != 0) {
                if (state2 != 1) {
                    if (state2 == 2) {
                        model.dispatchEvent(new AllPurposesEnabledEvent());
                    }
                } else {
                    model.dispatchEvent(new AllPurposesClearedEvent());
                }
            } else {
                model.dispatchEvent(new AllPurposesDisabledEvent());
            }
            // State 1 empties both disabled sets. State 2 enables all purposes. In both cases
            // purpose states are then reset. State 0 disables consent and leg-int purposes.
            if (state2 != 0) {
                if (state2 != 1) {
                    if (state2 == 2) {
                        model.enableAllPurposes();
                        model.resetPurposeStates();
                    }
                } else {
                    model.userChoicesInfoProvider.updateDisabledPurposes(new LinkedHashSet<>());
                    model.userChoicesInfoProvider.updateDisabledLegIntPurposes(new LinkedHashSet<>());
                    model.resetPurposeStates();
                }
            } else {
                model.disableAllPurposes();
                model.resetLegIntPurposes();
            }
        }
        purposesFragment.updateButtons();
        // The adapter is first given fresh purpose items, then told to redraw everything. Each
        // step is skipped when no adapter exists.
        final PhonePurposesAdapter listController = purposesFragment.adapter;
        if (listController != null) {
            listController.updateItems(purposesFragment.getModel().getPurposeItems());
        }
        final RecyclerView.Adapter<?> recyclerAdapter = purposesFragment.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        // The switch is read from the fragment again, and a null switch skips restoring the
        // animation.
        final RMAbstractSwitch allPurposesSwitch2 = purposesFragment.allPurposesSwitch;
        if (allPurposesSwitch2 != null) {
            allPurposesSwitch2.setAnimationDuration(150);
        }
    }

    public VendorSwitchClickListener(final PurposesFragment owner) {
        this.owner = owner;
    }
}
