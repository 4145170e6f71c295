/*
 * Function0 that finds the all-vendors switch inside the given row view; used with a lazy holder,
 * the search waits until the value is first requested.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class SwitchViewProvider extends Lambda implements Function0 {

    public final View view;

    public SwitchViewProvider(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return (RMTristateSwitch) view.findViewById(R.id.switch_all_vendors);
    }
}
