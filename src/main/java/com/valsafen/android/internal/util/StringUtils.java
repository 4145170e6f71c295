/*
 * Static string helpers in a class that cannot be instantiated.
 */
package com.valsafen.android.internal.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String join(Iterable<String> parts, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A separator is written only after something is already in the builder, so ["a","b"]
            // with "," gives "a,b" and no parts give "".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
