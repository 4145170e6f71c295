/*
 * Click listener that first calls the dialog's onDismissClicked hook and then dismisses the
 * dialog, so the hook runs while the dialog is still showing.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DismissibleDialog dialog;

    public DialogDismissClickListener(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DismissibleDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onDismissClicked();
        dialog.dismiss();
    }
}
