/*
 * Wraps one EventDispatcher, fixed at construction and never replaced.
 */
package unnamed;

public class EventsRepositoryHolder {
    public final EventDispatcher eventsRepository;

    public EventsRepositoryHolder(EventDispatcher eventsRepository) {
        this.eventsRepository = eventsRepository;
    }
}
