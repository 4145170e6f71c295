package unnamed;

public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static int hashWith(Object value, int hash, int multiplier) {
        return StringBuilderFactory.combineHash(value, hash, multiplier);
    }
}
