/*
 * PurposeViewHolder that also keeps its root view; the null checks run after the superclass
 * constructor has already received both arguments.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RootViewHolder extends PurposeViewHolder {
    public final View rootView;

    public RootViewHolder(View rootView, FocusCallback focusListener) {
        super(rootView, focusListener);

        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");

        this.rootView = rootView;
    }
}
