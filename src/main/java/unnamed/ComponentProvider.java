/*
 * Builds the Dagger consent component from the app context, events repository, organization-user
 * repository and configuration options, and keeps it in a static field for later lookup. init
 * wraps each input in a holder, passes every holder through
 * CollectionUtils.checkBuilderRequirement, creates fresh modules and hands everything to the
 * generated component constructor. getComponent returns the stored instance. init must run before
 * getComponent or the lookup throws, and calling init again replaces the stored component.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import kotlin.jvm.internal.Intrinsics;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class ComponentProvider {
    /**
     * Null until init completes; written only by init and read by getComponent.
     */
    public static ConsentComponent component;

    /**
     * Each argument is rejected with an exception if it is null, before any holder is built.
     */
    public static final void init(Context context, EventDispatcher eventsRepository, OrganizationUserRepository organizationUserRepository, ConfigOptions parameters) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(organizationUserRepository, "organizationUserRepository");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        OrganizationUserHolder organizationUserHolder = new OrganizationUserHolder(organizationUserRepository);
        ContextHolder appContextHolder = new ContextHolder(context);
        EventsRepositoryHolder eventsRepositoryHolder = new EventsRepositoryHolder(eventsRepository);
        ConfigOptionsHolder configOptionsHolder = new ConfigOptionsHolder(parameters);
        // Each holder goes to CollectionUtils.checkBuilderRequirement together with its class
        // before the component is built; the modules take no inputs and are created anew on every
        // init call.
        CollectionUtils.checkBuilderRequirement(organizationUserHolder, OrganizationUserHolder.class);
        CoreModule coreModule = new CoreModule();
        NetworkModule networkModule = new NetworkModule();
        CollectionUtils.checkBuilderRequirement(appContextHolder, ContextHolder.class);
        CollectionUtils.checkBuilderRequirement(configOptionsHolder, ConfigOptionsHolder.class);
        ViewModelModule viewModelModule = new ViewModelModule();
        DeviceModule deviceModule = new DeviceModule();
        ConsentModule consentModule = new ConsentModule();
        CollectionUtils.checkBuilderRequirement(eventsRepositoryHolder, EventsRepositoryHolder.class);
        ProvidesModule providesModule = new ProvidesModule();
        ConsentRepositoryModule consentRepositoryModule = new ConsentRepositoryModule();
        // the trailing null is the generated component's constructor-access marker
        DaggerConsentComponent consentComponent = new DaggerConsentComponent(organizationUserHolder, coreModule, networkModule, appContextHolder, configOptionsHolder, viewModelModule, deviceModule, consentModule, eventsRepositoryHolder, providesModule, consentRepositoryModule, null);
        // The built component is checked for null before it is published, so component is only
        // ever set to a non-null value.
        Intrinsics.checkNotNullExpressionValue(consentComponent, "builder.build()");
        component = consentComponent;
    }

    public static final ConsentComponent getComponent() {
        ConsentComponent consentComponent = component;
        if (consentComponent != null) {
            return consentComponent;
        }
        // Reached when init has not run: this call throws, so the throw null after it never
        // executes and only satisfies the compiler's need for a return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }
}
