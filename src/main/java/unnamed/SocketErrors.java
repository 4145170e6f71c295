package unnamed;

/** Tells which socket errors can be ignored. */
public final class SocketErrors {
    private SocketErrors() {
    }

    /** An AssertionError that some platforms throw from closing a socket whose connection is gone. */
    public static boolean isIgnorableSocketError(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
