package unnamed;

/** Fills the injected fields of an instance. */
public interface Injector<T> {
    void inject(T instance);
}
