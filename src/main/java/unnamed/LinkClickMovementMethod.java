/*
 * Intercepts taps on links in a TextView. When the finger lifts, it maps the touch point to a text
 * offset. If a URL span there is a preferences link, it opens the vendors screen through the
 * notice holder; other touches fall back to standard link handling.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LinkClickMovementMethod extends LinkMovementMethod {

    public interface LinkClickListener {
    }

    @NonNull
    public LinkClickListener listener;

    public LinkClickMovementMethod(@NonNull LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // so the hit test matches the laid-out text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans that cover that offset, and only the first one
            // is checked.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
               String url = link[0].getURL();
                // The listener must be a PreferencesLinkListener, or this cast throws
                // ClassCastException.
                NoticeViewHolder noticeViewHolder = ((PreferencesLinkListener) listener).holder;
                boolean handled = false;
                if (noticeViewHolder.model.isPreferencesLink(url)) {
                    handled = true;
                    noticeViewHolder.callback.onShowVendors();
                }
                if (handled) {
                    return true;
                }
            }
        }
        // Reached for events other than a lift, for taps away from a link, and for links that are
        // not preferences links, so these keep the default behaviour.
        return super.onTouchEvent(widget, buffer, event);
    }

}
