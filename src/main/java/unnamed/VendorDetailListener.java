package unnamed;

/** Hears a row of a vendor's TV detail. */
public interface VendorDetailListener {
}
