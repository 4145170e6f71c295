package unnamed;

import javax.inject.Provider;

import java.util.Objects;

/**
 * Ignores its module's state and always returns DefaultValue.DEFAULT.
 */
public final class ConstantProvider implements Provider {

    public final ProvidesModule instance;

    public ConstantProvider(ProvidesModule instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        // Throws NullPointerException when the module is null.
        instance.getClass();
        DefaultValue primary = DefaultValue.PRIMARY;
        DefaultValue value = DefaultValue.DEFAULT;
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
