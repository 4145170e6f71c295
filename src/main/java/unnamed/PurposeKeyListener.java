/*
 * D-pad key handler for one purpose row that drives selection through the consent view model and
 * an optional action listener. Only key releases count. The model's keyNavigationStarted flag
 * gates selection: a right release selects the purpose only after an earlier up, down or right
 * release has set the flag.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ConsentViewModel consentModel = this.model;
        ConsentActionListener consentActionListener = this.listener;
        Purpose purpose = this.purpose;
        Intrinsics.checkNotNullParameter(consentModel, "$model");
        Intrinsics.checkNotNullParameter(purpose, "$purpose");
        // Any up or down release marks key navigation as started.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_UP)) {
            consentModel.keyNavigationStarted = true;
        }
        // Left is handled on release, and returns false so the event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_UP && consentActionListener != null) {
            consentActionListener.onNavigateBack();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // The first right release with the flag unset only sets it and returns false; a later
            // right release selects the purpose, updates the model, notifies the listener if one
            // is present and consumes the event.
            if (consentModel.keyNavigationStarted) {
                consentModel.selectPurpose(purpose);
                consentModel.updateSelectedPurpose(purpose);
                if (consentActionListener != null) {
                    consentActionListener.onPurposeSelected(purpose);
                    return true;
                }
                return true;
            }
            consentModel.keyNavigationStarted = true;
        }
        return false;
    }
}
