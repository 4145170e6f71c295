package unnamed;

/** A router whose items are chosen by filters. */
public class Router {
    public interface Filter {
        boolean apply(TaggedItem<?> item);
    }
}
