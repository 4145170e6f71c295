package unnamed;

public class ResetConsentEvent extends BaseConfig {
}
