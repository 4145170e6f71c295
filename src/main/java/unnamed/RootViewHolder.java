package unnamed;

import android.view.View;

public final class RootViewHolder extends PurposeViewHolder {
    public final View rootView;

    public RootViewHolder(View rootView, FocusCallback focusListener) {
        // Java requires super() first, so a null view reaches the superclass before these checks
        // run.
        super(rootView, focusListener);

        Checks.requireParamNotNull(rootView, "rootView");
        Checks.requireParamNotNull(focusListener, "focusListener");

        this.rootView = rootView;
    }
}
