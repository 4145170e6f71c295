package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key handling for one purpose row. An up, down or right release first sets keyNavigationStarted;
 * after that, a right release selects this purpose.
 */
public final class PurposeKeyListener implements View.OnKeyListener {
    public final ConsentViewModel model;
    public final ConsentActionListener listener;
    public final Purpose purpose;

    public PurposeKeyListener(ConsentViewModel consentModel, ConsentActionListener consentActionListener, Purpose purpose) {
        this.model = consentModel;
        this.listener = consentActionListener;
        this.purpose = purpose;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        ConsentViewModel consentModel = this.model;
        ConsentActionListener consentActionListener = this.listener;
        Purpose purpose = this.purpose;
        Intrinsics.checkNotNullParameter(consentModel, "$model");
        Intrinsics.checkNotNullParameter(purpose, "$purpose");
        // 19/20 = D-pad up/down, 21 = left, 22 = right; action 1 = key released
        if ((i == 19 && keyEvent.getAction() == 1) || (i == 20 && keyEvent.getAction() == 1)) {
            consentModel.keyNavigationStarted = true;
        }
        // Left is handled on release, and returns false so the event is not consumed.
        if (i == 21 && keyEvent.getAction() == 1 && consentActionListener != null) {
            consentActionListener.onNavigateBack();
        }
        if (i == 22 && keyEvent.getAction() == 1) {
            if (consentModel.keyNavigationStarted) {
                // The model is updated before the listener is told, so onPurposeSelected sees the
                // new selection.
                consentModel.selectPurpose(purpose);
                consentModel.updateSelectedPurpose(purpose);
                if (consentActionListener != null) {
                    consentActionListener.onPurposeSelected(purpose);
                    return true;
                }
                return true;
            }
            // A right release before navigation has started only sets the flag, so a later right
            // release is needed to select.
            consentModel.keyNavigationStarted = true;
        }
        return false;
    }
}
