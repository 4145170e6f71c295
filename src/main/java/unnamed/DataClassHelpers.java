package unnamed;

public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /**
     * (hash + value's hash) * multiplier, the step of a data class's hashCode.
     */
    public static int combineHash(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
