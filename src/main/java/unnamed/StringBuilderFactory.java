package unnamed;

/** StringBuilder helpers the decompiled code calls. */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
