package unnamed;

/** Work run once the consent module is ready. */
public final class Tasks {
    private Tasks() {
    }

    public interface Action {
        void call();
    }
}
