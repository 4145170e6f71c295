/*
 * Kotlin function object that receives a visibility flag. On false it dismisses the held dialog
 * while allowing state loss, so the call works even after state is saved. On true it does nothing.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dismisses the dialog when the visibility it follows turns false.
 */
public final class NoticeVisibilityCollector implements Function1<Boolean, Unit> {
    public final DialogFragment fragment;

    public NoticeVisibilityCollector(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean visible) {
        if (!visible) {
            fragment.dismissAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }
}
