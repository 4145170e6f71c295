/*
 * Looks up the vendors sub-text from the cached configuration and translates it under the key
 * "preferences.content.subTextVendors"; configCache must already be loaded.
 */
package unnamed;

/**
 * The footer text of the purposes screen.
 */
public final class FooterBuilder {
    private FooterBuilder() {
    }

    public static String build(ConfigManager configManager, LanguagesHelper languagesHelper) {
        return languagesHelper.getTranslationByKey(configManager.configCache.getPreferences().getContent().getSubTextVendors(), "preferences.content.subTextVendors");
    }
}
