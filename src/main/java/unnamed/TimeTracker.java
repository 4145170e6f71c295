package unnamed;

/**
 * When the consent module's start began.
 */
public final class TimeTracker {
    public static long startTime;
    public static long lastTime;

    private TimeTracker() {
    }
}
