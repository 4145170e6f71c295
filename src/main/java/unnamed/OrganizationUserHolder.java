/*
 * Holds one OrganizationUserRepository, stored as given in a public final field at construction.
 */
package unnamed;

public class OrganizationUserHolder {

    public final OrganizationUserRepository organizationUserRepository;

    public OrganizationUserHolder(final OrganizationUserRepository organizationUserRepository) {
        this.organizationUserRepository = organizationUserRepository;
    }
}
