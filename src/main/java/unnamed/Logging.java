package unnamed;

public final class Logging {
    private Logging() {
    }

    /** Takes log messages one at a time. */
    public interface Logger {
        void log(String message);
    }
}
