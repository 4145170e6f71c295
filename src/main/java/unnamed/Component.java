package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What a container can create: the interfaces it provides, the dependencies it needs and the
 * factory that makes it. A value component is the single provider of each of its interfaces; the
 * others each add one element to their interfaces' sets. Components are compared by identity.
 */
public final class Component<T> {
    public final Set<Class<? super T>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final Factory<T> factory;
    private final boolean value;

    public interface Factory<T> {
        T create(ComponentContainer container);
    }

    @SafeVarargs
    public Component(boolean value, Factory<T> factory, Set<Dependency> dependencies, Class<T> anInterface,
            Class<? super T>... more) {
        Set<Class<? super T>> interfaces = new HashSet<>(Arrays.asList(more));
        interfaces.add(anInterface);
        this.providedInterfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(new HashSet<>(dependencies));
        this.factory = factory;
        this.value = value;
    }

    /** A value component that always gives value. */
    @SafeVarargs
    public static <T> Component<T> of(T value, Class<T> anInterface, Class<? super T>... more) {
        return new Component<>(true, container -> value, Collections.emptySet(), anInterface, more);
    }

    public boolean isValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Component<" + providedInterfaces + ">{value=" + value + ", deps=" + dependencies + "}";
    }
}
