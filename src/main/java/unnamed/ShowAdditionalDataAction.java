package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAdditionalDataAction extends Lambda<Unit> implements Function0<Unit> {
    public final TVVendorDetailItem host;

    /**
     * Does nothing when no listener is set. A listener that is not a SliderFragment.VendorListener
     * causes a ClassCastException. Always returns Unit.INSTANCE.
     */
    @Override
    public Unit invoke() {
        VendorDetailListener listener = host.listener;
        if (listener != null) {
            SliderFragment sliderFragment = ((SliderFragment.VendorListener) listener).outer;
            Objects.requireNonNull(sliderFragment);
            sliderFragment.showFragment(new TVVendorAdditionalInfoFragment(), "TVVendorAdditionalDataFragment");
        }
        return Unit.INSTANCE;
    }

    public ShowAdditionalDataAction(TVVendorDetailItem item) {
        super(0);
        this.host = item;
    }
}
