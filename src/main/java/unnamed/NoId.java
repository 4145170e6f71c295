package unnamed;

/**
 * The place of an id that could not be read; Gson writes it as an empty object.
 */
public final class NoId {
    public static final NoId INSTANCE = new NoId();

    private NoId() {
    }
}
