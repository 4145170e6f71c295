package unnamed;

public class NoticeShownEvent extends BaseConfig {
}
