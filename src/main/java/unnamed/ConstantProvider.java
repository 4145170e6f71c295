/*
 * Supplies an injection provider whose get returns one fixed notifier constant; the module is only
 * dereferenced, so a null module throws there, and a null constant fails the non-null check.
 */
package unnamed;

import javax.inject.Provider;

import java.util.Objects;

/**
 * Ignores its module's state and always returns ConsentChangeNotifier.DEFAULT.
 */
public final class ConstantProvider implements Provider {

    public final ProvidesModule instance;

    public ConstantProvider(ProvidesModule instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        instance.getClass();
        ConsentChangeNotifier primary = ConsentChangeNotifier.PRIMARY;
        ConsentChangeNotifier value = ConsentChangeNotifier.DEFAULT;
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
