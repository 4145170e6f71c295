package unnamed;

public class VendorEnabledEvent extends BaseConfig {
}
