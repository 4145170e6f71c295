package unnamed;

/** StringBuilder and hash helpers. */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * (hash + value's hash) * multiplier, the step of a data class's hashCode.
     */
    public static int combineHash(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
