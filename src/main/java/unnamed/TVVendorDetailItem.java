package unnamed;

/** A row of a vendor's TV detail, with the listener its action goes to. */
public final class TVVendorDetailItem {
    public final VendorDetailListener listener;

    public TVVendorDetailItem(VendorDetailListener listener) {
        this.listener = listener;
    }
}
