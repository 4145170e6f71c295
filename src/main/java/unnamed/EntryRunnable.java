package unnamed;

import java.util.Map;

// Delivers the event to the listener stored as the entry's key
public final class EntryRunnable implements Runnable {
    public final Map.Entry entry;
    public final AppEvent value;

    public EntryRunnable(@SuppressWarnings("rawtypes") Map.Entry entry, AppEvent eventInstance) {
        this.entry = entry;
        this.value = eventInstance;
    }

    /**
     * The entry's key must be an AppEventListener or run throws ClassCastException; the entry's
     * value is never read.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        ((AppEventListener) entry.getKey()).onEvent(value);
    }
}
