package unnamed;

import java.util.Objects;

public final class ShowAdditionalDataAction extends LambdaBase implements Callback2 {
    public final TVVendorDetailItem host;

    /**
     * Does nothing when no listener is set. A listener that is not a SliderFragment.VendorListener
     * causes a ClassCastException. Always returns UnitResult.INSTANCE.
     */
    @Override
    public Object invoke() {
        VendorDetailListener listener = host.listener;
        if (listener != null) {
            SliderFragment sliderFragment = ((SliderFragment.VendorListener) listener).outer;
            int defaultValue = SliderFragment.DEFAULT_VALUE;
            Objects.requireNonNull(sliderFragment);
            sliderFragment.showFragment(new TVVendorAdditionalDataFragment(), "TVVendorAdditionalDataFragment");
        }
        return UnitResult.INSTANCE;
    }

    public ShowAdditionalDataAction(TVVendorDetailItem item) {
        super(0);
        this.host = item;
    }
}
