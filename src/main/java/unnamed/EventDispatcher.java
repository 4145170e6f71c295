/*
 * Delivers each consent event to every registered UI listener. It finds the onEvent overload whose
 * parameter is exactly the event's runtime class and invokes it on each listener, and post and
 * addReadyListener both deliver at once through dispatch.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each event to the onEvent overload of its runtime type on every registered listener.
 */
public class EventDispatcher {
    public final List<UiEventListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(ConsentEvent event) {
        Method method;
        try {
            // getMethod matches parameter types exactly, so a subclass event without its own
            // overload finds no method and reaches no listener.
            method = UiEventListener.class.getMethod("onEvent", event.getClass());
        } catch (NoSuchMethodException e) {
            // No listener overload takes this event type
            return;
        }
        // Iterates over a copy, so listeners added or removed during delivery do not change this
        // round.
        for (UiEventListener listener : new ArrayList<>(listeners)) {
            try {
                method.invoke(listener, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A listener that throws is logged, and the remaining listeners still get the
                // event.
                ConsentLog.error("Error while dispatching event " + event.getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Delivers synchronously on the caller's thread, with no queueing.
     */
    public void post(ConsentEvent event) {
        dispatch(event);
    }

    public void addReadyListener(ConsentEvent event) {
        dispatch(event);
    }
}
