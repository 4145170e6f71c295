/*
 * Function0 that finds the all-vendors title text view in the given row view, so a lazy holder can
 * put off the lookup until first use.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

public final class TitleViewProvider extends Lambda implements Function0 {

    public final View view;

    public TitleViewProvider(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return (TextView) view.findViewById(R.id.all_vendors_text_view);
    }
}
