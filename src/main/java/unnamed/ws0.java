package unnamed;

public final class ws0 {
    private ws0() {
    }

    /** Takes log messages one at a time. */
    public interface b {
        void a(String message);
    }
}
