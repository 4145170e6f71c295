package unnamed;

public class NoticeHiddenEvent extends BaseConfig {
}
