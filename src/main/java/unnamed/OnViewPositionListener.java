/*
 * Receives a view and its new left and top positions.
 */
package unnamed;

import android.view.View;

public interface OnViewPositionListener {
    void onViewPositionChanged(View changedView, float left, float top);
}
