package unnamed;

/** String helpers. */
public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String join(String first, int value, String last) {
        return first + value + last;
    }

    /** Drops the markup tags left in a text. */
    public static String stripTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
