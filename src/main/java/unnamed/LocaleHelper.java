package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Matches language codes ("xx" or "xx-YY") against the languages the configuration offers.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static boolean contains(Set<String> languages, String language) {
        return find(languages, language) != null;
    }

    private static String find(Set<String> languages, String language) {
        if (languages != null && language != null) {
            for (String candidate : languages) {
                if (candidate.equalsIgnoreCase(language)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * The preferred language that fits the locale: its full tag, its language, or its language
     * with the default country of that language; blank when none fits.
     */
    public static String findLanguage(Set<String> preferredLanguages, Map<String, String> defaultCountries, Locale locale) {
        String language = locale.getLanguage();
        String match = locale.getCountry().isEmpty() ? null : find(preferredLanguages, language + "-" + locale.getCountry());
        if (match == null) {
            match = find(preferredLanguages, language);
        }
        if (match == null && defaultCountries != null && defaultCountries.get(language) != null) {
            match = find(preferredLanguages, language + "-" + defaultCountries.get(language));
        }
        return match == null ? "" : match;
    }

    public static Locale parseLocale(String code) {
        String[] parts = code.split("-");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static boolean isSameLanguage(String first, String second) {
        return first != null && second != null && parseLocale(first).equals(parseLocale(second));
    }

    public static Locale toLocale(String code) {
        return code == null ? Locale.getDefault() : parseLocale(code);
    }
}
