package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

/** The values of all the providers of one interface, as an unmodifiable set. */
public final class SetProvider implements Provider<Set<?>> {
    public final Set<LazyProvider<?>> providers;

    public SetProvider(Set<LazyProvider<?>> providers) {
        this.providers = providers;
    }

    @Override
    public Set<?> get() {
        Set<Object> values = new HashSet<>();
        for (LazyProvider<?> provider : providers) {
            values.add(provider.get());
        }
        return Collections.unmodifiableSet(values);
    }
}
