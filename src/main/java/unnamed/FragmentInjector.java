package unnamed;

/** The injector an activity hands to its fragments. */
public interface FragmentInjector<T> extends Injector<T> {
}
