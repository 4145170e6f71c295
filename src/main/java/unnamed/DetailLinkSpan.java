/*
 * Clickable text span that opens the detail screen for one additional data-processing item. On
 * click it finds the host activity through the listener's fragment and pulls the configuration
 * manager, event dispatcher and languages helper from the ConsentSdk singleton. It then stores the
 * item on the view model obtained for that activity and adds a detail fragment under a fixed tag.
 * The item is stored before the fragment transaction is committed.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class DetailLinkSpan extends ClickableSpan {
    public final ConsentViewModel.ActionListener callback;
    public final DataProcessing model;

    public DetailLinkSpan(ConsentViewModel.ActionListener actionListener, DataProcessing dataProcessing) {
        this.callback = actionListener;
        this.model = dataProcessing;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        ConsentViewModel.ActionListener actionListener = this.callback;
        DataProcessing dataProcessing = this.model;
        // The listener must be a SpanCallback. If the fragment has no activity, the
        // click does nothing.
        FragmentActivity activity = ((SpanCallback) actionListener).fragment.getActivity();
        if (activity != null) {
            ConsentSdk instance = ConsentSdk.getInstance();
            // If anything in this block throws SdkNotReadyException, the detail fragment is not
            // shown.
            try {
                // ensureInitialized is called before each of the three SDK field reads.
                instance.ensureInitialized();
                ConfigManager configManager = instance.configManager;
                instance.ensureInitialized();
                EventDispatcher eventDispatcher = instance.dispatcher;
                instance.ensureInitialized();
                ((DataProcessingViewModel) ViewModelFactory.create(configManager, eventDispatcher, instance.languagesHelper).obtain(activity)).selectedDataProcessing = dataProcessing;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AdditionalDataProcessingFragment detailFragment = new AdditionalDataProcessingFragment();
                // The fragment is given the same support FragmentManager that runs its
                // transaction.
                detailFragment.fragmentManager = supportFragmentManager;
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // Added by tag only, with no container view ID.
                beginTransaction.add(detailFragment, "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL");
                // commitAllowingStateLoss lets the commit proceed even after the activity has
                // saved its state, so the transaction may be lost if that state is restored.
                beginTransaction.commitAllowingStateLoss();
            } catch (SdkNotReadyException e) {
                ConsentLog.error("Error while setting additional data processing model");
            }
        }
    }
}
