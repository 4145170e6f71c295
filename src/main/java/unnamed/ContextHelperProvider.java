/*
 * Supplies a new HttpRequestHelper per request, wrapping the SdkConfig that the injected provider
 * returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHelperProvider implements Provider {
    public final DidomiModule module;
    public final Provider<SdkConfig> contextHelperProvider;

    public ContextHelperProvider(DidomiModule module, Provider<SdkConfig> provider) {
        this.module = module;
        this.contextHelperProvider = provider;
    }

    /**
     * Builds a new HttpRequestHelper on every call. A null SdkConfig fails with the parameter name
     * "contextHelper".
     */
    @Override
    public Object get() {
        DidomiModule module = this.module;
        // The SdkConfig is fetched from its provider on each call, not cached here.
        SdkConfig sdkConfig = this.contextHelperProvider.get();
        // A null module throws NullPointerException here, before the SdkConfig is checked.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(sdkConfig, "contextHelper");
        return new HttpRequestHelper(sdkConfig);
    }
}
