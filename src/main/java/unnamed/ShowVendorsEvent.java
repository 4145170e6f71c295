package unnamed;

public class ShowVendorsEvent extends BaseConfig {
}
