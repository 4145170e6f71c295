/*
 * Router filter that accepts an item only when its tag is the identical object, compared with ==
 * rather than equals.
 */
package unnamed;

public class TagPredicate implements Router.Filter {

    public final Object tag;

    public TagPredicate(Router router, Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean apply(TaggedItem<?> host) {
        return  (host.getTag() == tag);
    }
}
