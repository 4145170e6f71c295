/*
 * Resolves the user-facing texts for the consent UI in one chosen language, layering several
 * sources. During construction, updateLanguage picks the current locale and loadDistributedTexts
 * builds the text and macro maps; text lookups read consolidatedTexts and macros and throw while
 * they are unset. getText tries configured texts for the current language and then the default
 * language. It then tries Android string resources through getResourceString, and finally returns
 * the key itself. Placeholders such as {websiteName} are filled by replaceMacros from the macros
 * map, which a caller can extend for a single call through getMacrosWith.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public class LanguagesHelper {

    /**
     * Source of both the remote configuration (configCache) and the TCF data (translations);
     * either may be null, and every read here falls back when it is.
     */
    public final ConfigManager configRepository;
    /**
     * Shared resource holder whose locale getResourceString switches, through applyLocale, when a
     * lookup asks for a different language.
     */
    public final LocaleContextHolder resourcesHelper;
    /**
     * Default language, computed once on first read: the remote-config default language, else the
     * TCF default language, else "en".
     */
    public final Lazy language;
    /**
     * Supported languages from the remote config that also appear in the TCF available set,
     * computed once on first read; empty when either source is missing.
     */
    public final Lazy preferredLanguages;

    /**
     * Starts as the device locale and is replaced by updateLanguage during construction;
     * getCurrentLanguage and every text transform read it.
     */
    public Locale currentLocale;
    /**
     * Texts under keys such as "notice.content.notice", each mapping language tags to strings,
     * taken from the notice and consent-settings sections of the remote config.
     */
    public Map<String, ? extends Map<String, String>> distributedTexts;
    /**
     * Text overrides from the remote config, keyed the same way; an empty map when the config has
     * none.
     */
    public Map<String, ? extends Map<String, String>> textsConfiguration;
    /**
     * distributedTexts with textsConfiguration laid over it; getTextsForKey reads only this map.
     */
    public Map<String, ? extends Map<String, String>> consolidatedTexts;
    /**
     * Maps each placeholder to its replacement; missing config values become empty strings, which
     * replaceMacros then skips, leaving the placeholder in the text.
     */
    public Map<String, String> macros;

    public String getCurrentLanguage() {
        // This tag is the key used in every per-language text map.
        return CollectionUtils.toLanguageTag(this.currentLocale);
    }

    public final String getLanguage() {
        return (String) this.language.getValue();
    }

    public final String getTranslation(Map<String, String> receiver) {
        // Reads the current-language entry with no transform and no macro replacement.
        return getTextFromMap(this, receiver, null, 2, null);
    }

    public final String getTranslationByKey(Map<String, String> receiver, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Unlike getTranslation this fills macros, and it falls back to the string resource named
        // by key when the map lacks the current language.
        return getTranslation(this, receiver, key, null, 4, null);
    }

    public final String getResourceStringByName(String resourceName) {
        // An unknown resource name comes back unchanged and a null or blank one as an empty
        // string.
        return getResourceTextOrDefault(this, resourceName, null, null, null, 14, null);
    }

    public final Set<String> getPreferredLanguages() {
        return (Set) this.preferredLanguages.getValue();
    }

    public LanguagesHelper(ConfigManager configurationRepository, LocaleContextHolder resourcesHelper) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(resourcesHelper, "resourcesHelper");
        this.configRepository = configurationRepository;
        this.resourcesHelper = resourcesHelper;
        final class LanguageSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                RemoteConfig.LanguagesConfig languagesConfig;
                // Remote config wins over the TCF languages and "en" is the last fallback, so this
                // supplier never returns null.
                RemoteConfig remoteConfig = LanguagesHelper.this.configRepository.configCache;
                String defaultLanguage = null;
                if (remoteConfig != null && (languagesConfig = remoteConfig.getLanguagesConfig()) != null) {
                    defaultLanguage = languagesConfig.getDefaultLanguage();
                }
                if (defaultLanguage == null) {
                    TcfConfiguration tcfConfiguration = LanguagesHelper.this.configRepository.translations;
                    TcfConfiguration.Languages languages = null;
                    if (tcfConfiguration != null) {
                        languages = tcfConfiguration.getLanguages();
                    }
                    defaultLanguage = languages == null ? null : languages.getDefaultLanguage();
                    if (defaultLanguage == null) {
                        defaultLanguage = "en";
                    }
                }
                return defaultLanguage;
            }

            LanguageSupplier() {
                super(0);
            }
        }
        this.language = LazyKt.lazy(new LanguageSupplier());
        final class PreferredLanguagesSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                RemoteConfig.LanguagesConfig languagesConfig;
                RemoteConfig remoteConfig = LanguagesHelper.this.configRepository.configCache;
                Iterable iterable = null;
                if (remoteConfig != null && (languagesConfig = remoteConfig.getLanguagesConfig()) != null) {
                    iterable = languagesConfig.getSupportedLanguages();
                }
                if (iterable == null) {
                    iterable = (Iterable) EmptySet.INSTANCE;
                }
                TcfConfiguration tcfConfiguration = LanguagesHelper.this.configRepository.translations;
                TcfConfiguration.Languages languages = null;
                if (tcfConfiguration != null) {
                    languages = tcfConfiguration.getLanguages();
                }
                Set<String> available = languages == null ? null : languages.getAvailable();
                if (available == null) {
                    available = (Set) EmptySet.INSTANCE;
                }
                ArrayList arrayList = new ArrayList();
                // Keeps only supported languages that LocaleHelper finds in the TCF available set;
                // for example, supported en, fr and de with available en and de gives a set of en
                // and de.
                for (Object next : iterable) {
                    if (LocaleHelper.contains(available, (String) next)) {
                        arrayList.add(next);
                    }
                }
                return FragmentListUtils.toSet(arrayList);
            }

            PreferredLanguagesSupplier() {
                super(0);
            }
        }
        this.preferredLanguages = LazyKt.lazy(new PreferredLanguagesSupplier());
        // The device locale is only a starting value; updateLanguage below replaces it.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        this.currentLocale = locale;
        // Until loadDistributedTexts has run, consolidatedTexts and macros are null and every text
        // lookup throws, so both calls must finish construction.
        updateLanguage();
        loadDistributedTexts();
    }

    /**
     * Reads configCache at call time, so later changes to the cached configuration take effect
     * only when this runs again.
     */
    public final void loadDistributedTexts() {
        RemoteConfig remoteConfig;
        Map<String, ? extends Map<String, String>> mutableMap;
        RemoteConfig.NoticeConfig.Texts texts;
        RemoteConfig.ConsentSettings.Texts texts2;
        Map distributed = new LinkedHashMap();
        RemoteConfig.ConsentSettings consentSettings = null;
        remoteConfig = this.configRepository.configCache;
        if (!(remoteConfig == null || (consentSettings = remoteConfig.getConsentSettings()) == null)) {
            texts2 = consentSettings.getTexts();
        } else {
            texts2 = null;
        }
        // Each of the seven consent-settings texts gets an entry even when unset (as an empty
        // map), so all seven keys exist whenever this section is present.
        if (texts2 != null) {
            Map preferencesTexts = new LinkedHashMap();
            Map<String, String> agreeToAll = texts2.getAgreeToAll();
            preferencesTexts.put("preferences.content.agreeToAll", agreeToAll == null ? EmptyMap.INSTANCE : agreeToAll);
            Map<String, String> disagreeToAll = texts2.getDisagreeToAll();
            preferencesTexts.put("preferences.content.disagreeToAll", disagreeToAll == null ? EmptyMap.INSTANCE : disagreeToAll);
            Map<String, String> save = texts2.getSave();
            preferencesTexts.put("preferences.content.save", save == null ? EmptyMap.INSTANCE : save);
            Map<String, String> text = texts2.getText();
            preferencesTexts.put("preferences.content.text", text == null ? EmptyMap.INSTANCE : text);
            Map<String, String> title = texts2.getTitle();
            preferencesTexts.put("preferences.content.title", title == null ? EmptyMap.INSTANCE : title);
            Map<String, String> textVendors = texts2.getTextVendors();
            preferencesTexts.put("preferences.content.textVendors", textVendors == null ? EmptyMap.INSTANCE : textVendors);
            Map<String, String> subTextVendors = texts2.getSubTextVendors();
            preferencesTexts.put("preferences.content.subTextVendors", subTextVendors == null ? EmptyMap.INSTANCE : subTextVendors);
            distributed.putAll(preferencesTexts);
        }
        RemoteConfig remoteConfig2 = this.configRepository.configCache;
        RemoteConfig.NoticeConfig noticeConfig = null;
        if (!(remoteConfig2 == null || (noticeConfig = remoteConfig2.getNoticeConfig()) == null)) {
            texts = noticeConfig.getTexts();
        } else {
            texts = null;
        }
        // The three notice texts follow the same pattern: a missing text still gets its key with
        // an empty map.
        if (texts != null) {
            Map noticeTexts = new LinkedHashMap();
            Map<String, String> notice = texts.getNotice();
            noticeTexts.put("notice.content.notice", notice == null ? EmptyMap.INSTANCE : notice);
            Map<String, String> dismiss = texts.getDismiss();
            noticeTexts.put("notice.content.dismiss", dismiss == null ? EmptyMap.INSTANCE : dismiss);
            Map<String, String> learnMore = texts.getLearnMore();
            noticeTexts.put("notice.content.learnMore", learnMore == null ? EmptyMap.INSTANCE : learnMore);
            distributed.putAll(noticeTexts);
        }
        this.distributedTexts = distributed;
        RemoteConfig remoteConfig3 = this.configRepository.configCache;
        if (remoteConfig3 == null) {
            mutableMap = null;
        } else {
            mutableMap = remoteConfig3.getTextsConfiguration();
        }
        if (mutableMap == null) {
            mutableMap = (Map) EmptyMap.INSTANCE;
        }
        this.textsConfiguration = mutableMap;
        Map<String, ? extends Map<String, String>> map = this.distributedTexts;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distributedTexts");
            throw null;
        } else {
            // Overrides are put after the distributed texts, so for a key present in both, such as
            // "notice.content.notice", the textsConfiguration entry wins.
            Map mutableMap2 = FragmentListUtils.toMutableMap(map);
            Map<String, ? extends Map<String, String>> map2 = this.textsConfiguration;
            if (map2 != null) {
                mutableMap2.putAll(map2);
                this.consolidatedTexts = mutableMap2;
                RemoteConfig remoteConfig4 = this.configRepository.configCache;
                RemoteConfig.AppConfiguration appConfig = null;
                if (remoteConfig4 != null) {
                    appConfig = remoteConfig4.getAppConfig();
                }
                String privacyPolicyUrl = appConfig == null ? null : appConfig.getPrivacyPolicyUrl();
                String websiteName = appConfig == null ? null : appConfig.getWebsiteName();
                String websiteNameQuoted = appConfig == null ? null : appConfig.getWebsiteName();
                // The third placeholder includes its surrounding double quotes, so only the quoted
                // form of {website_name} in a text is replaced, quotes included.
                this.macros = FragmentListUtils.mapOf(
                        new Pair("{privacyPolicyURL}", privacyPolicyUrl == null ? "" : privacyPolicyUrl),
                        new Pair("{websiteName}", websiteName == null ? "" : websiteName),
                        new Pair("\"{website_name}\"", websiteNameQuoted == null ? "" : websiteNameQuoted));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textsConfiguration");
            throw null;
        }
    }

    public static String getTextFromMap(LanguagesHelper helper, Map map, TextTransform textTransform, int mask, Object obj) {
        String text = null;
        if ((mask & 2) != 0) {
            textTransform = TextTransform.NONE;
        } else {
            textTransform = null;
        }
        Objects.requireNonNull(helper);
        Intrinsics.checkNotNullParameter(textTransform, "transform");
        // A null map leaves the text null; the transform is then applied with currentLocale.
        if (map != null) {
            text = (String) map.get(helper.getCurrentLanguage());
        }
        return CollectionUtils.transform(text, textTransform, helper.currentLocale);
    }

    public static String getTranslation(LanguagesHelper helper, Map map, String key, TextTransform textTransform, int mask, Object obj) {
        // Bit 4 of mask selects TextTransform.NONE as the transform.
        return helper.getTextWithMacros(map, key, (mask & 4) != 0 ? TextTransform.NONE : null);
    }

    public String getTextWithMacros(Map<String, String> receiver, String key, TextTransform transform) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(transform, "transform");
        String text = receiver == null ? null : receiver.get(getCurrentLanguage());
        Map<String, String> macros = this.macros;
        if (macros == null) {
            Intrinsics.throwUninitializedPropertyAccessException("macros");
            throw null;
        }
        String replaceMacros = replaceMacros(text, macros, transform);
        // The resource fallback happens only when no text was found (null map or no
        // current-language entry); a blank text returns "" instead.
        return replaceMacros == null ? getResourceTextOrDefault(this, key, transform, null, null, 12, null) : replaceMacros;
    }

    public final String replaceMacros(String text, Map<String, String> replacements, TextTransform textTransform) {
        // Null text gives null and blank text gives "" without any transform; otherwise each
        // placeholder with a non-blank value is replaced, then the transform is applied with
        // currentLocale.
        if (text == null) {
            return null;
        }
        if (Strings.isBlank(text)) {
            return "";
        }
        for (Map.Entry<String, String> next : replacements.entrySet()) {
            String key = next.getKey();
            String value = next.getValue();
            // Macros without a value are left untouched
            if (value != null && !Strings.isBlank(value)) {
                // The "%"-prefixed form is replaced first so it is consumed whole; for example,
                // with {websiteName} set to "Shop", "Visit %{websiteName} or {websiteName}"
                // becomes "Visit Shop or Shop". Replacing the bare key first would leave a stray
                // "%". Matching is case-sensitive.
                text = StringsKt.replace(StringsKt.replace(text, Intrinsics.stringPlus("%", key), value, false), key, value, false);
            }
        }
        return CollectionUtils.transform(text, textTransform, this.currentLocale);
    }

    public static String getText(LanguagesHelper helper, String key, TextTransform textTransform, Map map, int mask, Object obj) {
        // Bit 2 forces TextTransform.NONE and bit 4 drops the replacement map.
        return helper.getText(key, (mask & 2) != 0 ? TextTransform.NONE : textTransform, (mask & 4) != 0 ? null : map);
    }

    public Map<String, String> getTextsForKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Map<String, ? extends Map<String, String>> map = this.consolidatedTexts;
        if (map != null) {
            // Null when the key has no entry.
            return map.get(key);
        }
        Intrinsics.throwUninitializedPropertyAccessException("consolidatedTexts");
        throw null;
    }

    public String getText(String key) {
        return getText(key, TextTransform.NONE, null);
    }

    public String getText(String key, TextTransform transform) {
        return getText(key, transform, null);
    }

    /**
     * Returns the first non-blank result from four sources: configured text in the current
     * language, then in the default language, then the resource string in the current language,
     * then in the default language; the key itself is the last resort.
     */
    public String getText(String key, TextTransform transform, Map<String, String> replacements) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(transform, "transform");
        Map<String, String> texts = getTextsForKey(key);
        // A blank configured string counts as missing, so it falls through to the next source
        // rather than being shown.
        String replaceMacros = replaceMacros(texts == null ? null : texts.get(getCurrentLanguage()), getMacrosWith(replacements), transform);
        if (replaceMacros != null && !Strings.isBlank(replaceMacros)) {
            return replaceMacros;
        }
        Map<String, String> texts2 = getTextsForKey(key);
        String replaceMacros2 = replaceMacros(texts2 == null ? null : texts2.get(getLanguage()), getMacrosWith(replacements), transform);
        if (replaceMacros2 != null && !Strings.isBlank(replaceMacros2)) {
            return replaceMacros2;
        }
        // getResourceString returns a non-blank name unchanged when no resource exists, so this
        // step already yields the key in that case. The next step is reached only for a blank key
        // or a current-language resource whose text is blank. Each of these two calls may switch
        // resourcesHelper to the language it asks for.
        String resourceString = getResourceString(key, transform, replacements, getCurrentLanguage());
        if (!Strings.isBlank(resourceString)) {
            return resourceString;
        }
        String resourceString2 = getResourceString(key, transform, replacements, getLanguage());
        if (!Strings.isBlank(resourceString2)) {
            return resourceString2;
        }
        return key;
    }

    public final Map<String, String> getMacrosWith(Map<String, String> map) {
        Map<String, String> map2 = this.macros;
        if (map2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("macros");
            throw null;
        }
        Map mutableMap = FragmentListUtils.toMutableMap(map2);
        // Caller entries are put after the base macros, so a caller key such as {websiteName}
        // overrides the configured value; a null or empty map adds nothing.
        if (map != null && !map.isEmpty()) {
            mutableMap.putAll(map);
        }
        return mutableMap;
    }

    public static String getResourceTextOrDefault(LanguagesHelper helper, String key, TextTransform transform, Map<String, String> macros, String language, int mask, Object obj) {
        // Bits of mask select defaults: 2 forces TextTransform.NONE, 4 drops macros and 8 uses the
        // current language; for example, mask 14 applies all three.
        if ((mask & 2) != 0) {
            transform = TextTransform.NONE;
        }
        TextTransform transform2 = transform;
        if ((mask & 4) != 0) {
            macros = null;
        }
        if ((mask & 8) != 0) {
            language = helper.getCurrentLanguage();
        }
        return helper.getResourceString(key, transform2, macros, language);
    }

    public String getResourceString(String resourceName, TextTransform transform, Map<String, String> replacements, String language) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        Intrinsics.checkNotNullParameter(language, "language");
        // Null or blank names give ""; otherwise the name is looked up as a string resource in the
        // app package, and an unknown name is returned unchanged.
        if (resourceName == null || Strings.isBlank(resourceName)) {
            resourceName = "";
        } else {
            LocaleContextHolder holder = this.resourcesHelper;
            Objects.requireNonNull(holder);
            Intrinsics.checkNotNullParameter(resourceName, "resourceName");
            // applyLocale is called only when the holder's languageTag is not the same language as
            // the one requested.
            if (!LocaleHelper.isSameLanguage(language, holder.languageTag)) {
                holder.applyLocale(language);
            }
            // For example, name "notice_title" is looked up as the resource "didomi_notice_title".
            String identifierName = String.format("didomi_%s", Arrays.copyOf(new Object[]{resourceName}, 1));
            Intrinsics.checkNotNullExpressionValue(identifierName, "java.lang.String.format(format, *args)");
            Resources resources = holder.resources;
            String resourceText = null;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            int identifier = resources.getIdentifier(identifierName, "string", holder.context.getPackageName());
            // getIdentifier returns 0 when no such resource exists, leaving resourceText null so
            // the name is returned.
            if (identifier != 0) {
                Resources resources2 = holder.resources;
                if (resources2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                resourceText = resources2.getString(identifier);
            }
            if (resourceText != null) {
                // Base macros plus the caller's replacements are filled into the resource text,
                // and the transform is applied.
                String replacedText = replaceMacros(resourceText, getMacrosWith(replacements), transform);
                if (replacedText != null) {
                    resourceName = replacedText;
                }
            }
        }
        return resourceName;
    }

    public void setCurrentLocale(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "<set-?>");
        this.currentLocale = locale;
    }

    /**
     * Sets currentLocale from the first rule that applies. The first is the language
     * LocaleHelper.findLanguage derives from the preferred set, the TCF default countries and the
     * device locale. Next come the default language if it is preferred, then the first preferred
     * language, and last the TCF default language or "en".
     */
    public final void updateLanguage() {
        TcfConfiguration.Languages languages;
        Map<String, String> map;
        TcfConfiguration tcfConfiguration = this.configRepository.translations;
        if (tcfConfiguration == null || (languages = tcfConfiguration.getLanguages()) == null) {
            map = null;
        } else {
            map = languages.getDefaultCountries();
        }
        // Computed up front but used only when findLanguage yields a blank result.
        boolean isPreferredAvailable = LocaleHelper.contains(getPreferredLanguages(), getLanguage());
        String findLanguage = LocaleHelper.findLanguage(getPreferredLanguages(), map, Locale.getDefault());
        if (HtmlUtils.isNotBlank(findLanguage)) {
            setCurrentLocale(LocaleHelper.parseLocale(findLanguage));
        } else if (isPreferredAvailable) {
            setCurrentLocale(LocaleHelper.parseLocale(getLanguage()));
        } else if (!getPreferredLanguages().isEmpty()) {
            setCurrentLocale(LocaleHelper.parseLocale((String) FragmentListUtils.first(getPreferredLanguages())));
        } else {
            // This last fallback reads only the TCF default language, not the remote-config
            // default that getLanguage checks first, so the two can differ.
            TcfConfiguration tcfConfiguration2 = this.configRepository.translations;
            TcfConfiguration.Languages languages2;
            String defaultLanguage;
            if (tcfConfiguration2 == null || (languages2 = tcfConfiguration2.getLanguages()) == null || (defaultLanguage = languages2.getDefaultLanguage()) == null) {
                defaultLanguage = "en";
            }
            setCurrentLocale(LocaleHelper.parseLocale(defaultLanguage));
        }
    }
}
