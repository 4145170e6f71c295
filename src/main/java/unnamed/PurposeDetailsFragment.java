/*
 * Shows the purpose selected in the shared ConsentViewModel as a bottom sheet and fills two text
 * views from the model. The static show method is the entry point: it adds the sheet under a fixed
 * tag unless a fragment with that tag is already found.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The selected purpose of the phone preferences: its name and description.
 */
public class PurposeDetailsFragment extends BottomSheetDialogFragment {
    public static final String TAG = "io.didomi.dialog.PURPOSE_DETAIL";

    public static void show(FragmentManager fragmentManager) {
        // This check keeps a second sheet from stacking on top when show is called again while one
        // is attached.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new PurposeDetailsFragment().show(fragmentManager, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_processing_detail, container, false);
        ConsentViewModel model = ((DaggerConsentComponent) ComponentProvider.getComponent()).viewModelProvider.get();
        Purpose purpose = model.getSelectedPurposeLiveData().getValue();
        // With no selected purpose, the view keeps the texts its layout was inflated with.
        if (purpose != null) {
            ((TextView) view.findViewById(R.id.data_processing_detail_title)).setText(model.getPurposeDescription(purpose));
            ((TextView) view.findViewById(R.id.data_processing_detail_description)).setText(model.selectedPurposeName());
        }
        return view;
    }
}
