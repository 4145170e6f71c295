package unnamed;

/** An event for the listeners registered for its type. */
public class AppEvent {
    public final Class<?> type;
    public final Object payload;

    public AppEvent(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
