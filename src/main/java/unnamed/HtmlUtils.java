package unnamed;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlUtils {
    public static final String stripTags(String str) {
        Intrinsics.checkNotNullParameter(str, "html");
        Intrinsics.checkNotNullParameter("</?a[^>]*>", "pattern");
        // Removes any tag starting with "<a" or "</a" and keeps the inner text, so "<a
        // href=x>hi</a>" becomes "hi". The pattern is compiled on every call.
        Pattern compile = Pattern.compile("</?a[^>]*>");
        Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(compile, "nativePattern");
        Intrinsics.checkNotNullParameter(str, "input");
        Intrinsics.checkNotNullParameter("", "replacement");
        String replaceAll = compile.matcher(str).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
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
