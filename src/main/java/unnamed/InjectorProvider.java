package unnamed;

/** An activity, fragment or application that can inject the objects it holds. */
public interface InjectorProvider {
    Injector<Object> androidInjector();
}
