package unnamed;

/** String helpers the decompiled code calls. */
public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
