package unnamed;

/**
 * Tells that the consent changed; nothing observes it yet.
 */
public class ConsentChangeNotifier {
    public static final ConsentChangeNotifier PRIMARY = new ConsentChangeNotifier();
    public static final ConsentChangeNotifier DEFAULT = PRIMARY;

    public void notifyChange() {
    }
}
