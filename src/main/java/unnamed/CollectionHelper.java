package unnamed;

/** Helpers the decompiled code calls under this name. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** An AssertionError that some platforms throw from closing a socket whose connection is gone. */
    public static boolean isIgnorableSocketError(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
