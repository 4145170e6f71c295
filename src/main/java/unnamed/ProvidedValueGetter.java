/*
 * Dependency provider that returns the module's organizationUserRepository, read on each get. A
 * null field fails with the standard non-nullable provides message.
 */
package unnamed;

import javax.inject.Provider;

import java.util.Objects;

public final class ProvidedValueGetter implements Provider {
    public final OrganizationUserHolder module;

    @Override
    public Object get() {
        OrganizationUserRepository repository = this.module.organizationUserRepository;
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    public ProvidedValueGetter(OrganizationUserHolder module) {
        this.module = module;
    }
}
