package unnamed;

/** The TV vendors dialog's host. */
public interface VendorDetailCallback {
    void navigateBack();

    void onVendorsDismissed();
}
