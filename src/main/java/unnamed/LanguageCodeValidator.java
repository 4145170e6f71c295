package unnamed;

import java.util.regex.Pattern;

/**
 * Accepts language codes of the form "xx" or "xx-YY".
 */
public final class LanguageCodeValidator {
    private static final Pattern CODE = Pattern.compile("^[a-z]{2}(-[A-Z]{2})?$");

    private LanguageCodeValidator() {
    }

    public static boolean isValid(String code) {
        return code != null && CODE.matcher(code).matches();
    }
}
