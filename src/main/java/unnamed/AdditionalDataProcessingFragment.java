package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

/**
 * The additional data processing chosen on the phone preferences (the activity's
 * DataProcessingViewModel): title, description and legal text.
 */
public class AdditionalDataProcessingFragment extends DismissibleDialog {
    public FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_processing_detail, container, false);
        DataProcessingViewModel model = new ViewModelProvider(requireActivity()).get(DataProcessingViewModel.class);
        ((TextView) view.findViewById(R.id.data_processing_detail_title)).setText(model.getTitle());
        ((TextView) view.findViewById(R.id.data_processing_detail_description)).setText(model.getDescription() + "\n\n" + model.getDescriptionLegal());
        view.findViewById(R.id.data_processing_detail_close).setOnClickListener(new DialogDismissClickListener(this));
        return view;
    }
}
