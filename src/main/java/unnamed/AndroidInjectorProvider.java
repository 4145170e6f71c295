package unnamed;

/** An activity whose fragments are injected by its fragment injector. */
public interface AndroidInjectorProvider extends InjectorProvider {
    FragmentInjector<Object> getFragmentInjector();

    @Override
    default Injector<Object> androidInjector() {
        return getFragmentInjector();
    }
}
