/*
 * Holds the settings the consent module starts with; each field is set once in the constructor and
 * cannot change afterwards.
 */
package unnamed;

/**
 * The options the app starts the consent module with.
 */
public class ConfigOptions {
    public final String apiKey;
    public final String configFileName;
    public final String remoteConfigUrl;
    public final String providerId;
    public final Boolean localOnly;
    public final String noticeId;
    public final String tvNoticeId;

    /**
     * ConsentSdk.initialize passes null for configFileName and the same targetId for both noticeId
     * and tvNoticeId.
     */
    public ConfigOptions(String apiKey, String configFileName, String remoteConfigUrl, String providerId, Boolean localOnly, String noticeId, String tvNoticeId) {
        this.apiKey = apiKey;
        this.configFileName = configFileName;
        this.remoteConfigUrl = remoteConfigUrl;
        this.providerId = providerId;
        // A null localOnly becomes false, so this field is never null.
        this.localOnly = localOnly != null && localOnly;
        this.noticeId = noticeId;
        this.tvNoticeId = tvNoticeId;
    }
}
