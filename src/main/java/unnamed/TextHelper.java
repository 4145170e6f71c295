package unnamed;

public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
