package unnamed;

public class ConsentSyncEvent extends BaseConfig {
}
