package unnamed;

public class EventsRepositoryHolder {
    public final EventDispatcher2 eventsRepository;

    public EventsRepositoryHolder(EventDispatcher2 eventsRepository) {
        this.eventsRepository = eventsRepository;
    }
}
