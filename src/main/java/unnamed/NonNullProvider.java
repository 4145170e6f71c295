/*
 * Injection provider that hands out the ConfigOptions held by the given ConfigOptionsHolder,
 * reading the field again on each get call.
 */
package unnamed;

import javax.inject.Provider;

import java.util.Objects;

public final class NonNullProvider implements Provider {
    public final ConfigOptionsHolder module;

    public NonNullProvider(ConfigOptionsHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ConfigOptions instance = this.module.configOptions;
        // A null field makes get throw NullPointerException with this message instead of returning
        // null.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
