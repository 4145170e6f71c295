/*
 * Holds two RelativeLayout views given to the constructor: the layout's root and a second view
 * named sameView.
 */
package unnamed;

import android.widget.RelativeLayout;

/** The views of layout splash. */
public final class SplashBinding {
    public final RelativeLayout root;
    public final RelativeLayout sameView;

    public SplashBinding(RelativeLayout root, RelativeLayout sameView) {
        this.root = root;
        this.sameView = sameView;
    }
}
