package unnamed;

/** String helpers. */
public final class TextHelper {
    private TextHelper() {
    }

    /** Drops the markup tags left in a text. */
    public static String stripTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
