package unnamed;

import java.util.regex.Pattern;

public final class HtmlUtils {
    public static final String stripTags(String str) {
        cb0.e(str, "html");
        cb0.e("</?a[^>]*>", "pattern");
        // Removes any tag starting with "<a" or "</a" and keeps the inner text, so "<a
        // href=x>hi</a>" becomes "hi". The pattern is compiled on every call.
        Pattern compile = Pattern.compile("</?a[^>]*>");
        cb0.d(compile, "Pattern.compile(pattern)");
        cb0.e(compile, "nativePattern");
        cb0.e(str, "input");
        cb0.e("", "replacement");
        String replaceAll = compile.matcher(str).replaceAll("");
        cb0.d(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
        return replaceAll;
    }

    public static final boolean isBlank(String str) {
        // A null string is tested as if it were empty.
        return Strings.isBlank(str == null ? "" : str);
    }

    public static final boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
