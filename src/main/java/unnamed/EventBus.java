package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The container's event bus: keeps each handler with the executor it runs on, per event type, and
 * delivers a published event to every handler of its type on that executor.
 */
public class EventBus implements EventRegistrar, EventPublisher {
    public final Executor defaultExecutor;
    public final Map<Class<?>, Map<AppEventListener<?>, Executor>> handlersByType = new ConcurrentHashMap<>();

    public EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    @Override
    public <T> void register(Class<T> cls, AppEventListener<? super T> handler) {
        handlersByType.computeIfAbsent(cls, key -> new ConcurrentHashMap<>()).put(handler, defaultExecutor);
    }

    @Override
    public void publish(AppEvent event) {
        Map<AppEventListener<?>, Executor> handlers = handlersByType.get(event.type);
        if (handlers == null) {
            return;
        }
        for (Map.Entry<AppEventListener<?>, Executor> entry : handlers.entrySet()) {
            entry.getValue().execute(new EntryRunnable(entry, event));
        }
    }
}
