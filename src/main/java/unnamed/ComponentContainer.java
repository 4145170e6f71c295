package unnamed;

import java.util.Set;

import javax.inject.Provider;

/** Hands out the providers of the components it holds, by the interface they provide. */
public abstract class ComponentContainer {
    public abstract <T> Provider<T> getProvider(Class<T> anInterface);

    public abstract <T> Provider<Set<T>> getSetProvider(Class<T> anInterface);
}
