package unnamed;

/** The kinds of a vendor's data processing, each with its TV screen. */
public enum DataProcessingType {
    CONSENT,
    LEGITIMATE_INTEREST
}
