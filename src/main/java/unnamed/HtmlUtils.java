/*
 * Text helpers that remove anchor tags from HTML and check text for blankness with null treated as
 * empty.
 */
package unnamed;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlUtils {
    public static final String stripTags(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Intrinsics.checkNotNullParameter("</?a[^>]*>", "pattern");
        // Matches any opening or closing tag whose name starts with a, so "<a href=x>hi</a>"
        // becomes "hi" while the link text and other tags stay; the pattern is compiled again on
        // every call.
        Pattern compile = Pattern.compile("</?a[^>]*>");
        Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(compile, "nativePattern");
        Intrinsics.checkNotNullParameter(html, "input");
        Intrinsics.checkNotNullParameter("", "replacement");
        String replaceAll = compile.matcher(html).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
        return replaceAll;
    }

    public static final boolean isBlank(String text) {
        // A null text is mapped to an empty string first, so null and empty input give the same
        // answer.
        return Strings.isBlank(text == null ? "" : text);
    }

    public static final boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
