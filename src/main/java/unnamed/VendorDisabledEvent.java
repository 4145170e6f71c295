package unnamed;

public class VendorDisabledEvent extends BaseConfig {
}
