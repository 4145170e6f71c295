package unnamed;

public class ConsentSavedEvent extends BaseConfig {
}
