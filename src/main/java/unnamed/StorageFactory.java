/*
 * Provider that builds an SdkConfig from a context and configuration options fetched from their
 * own providers on each call.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every get() builds a new SdkConfig. Nothing is cached here.
 */
public final class StorageFactory implements Provider {
    public final StorageModule module;
    public final Provider<Context> contextProvider;
    public final Provider<ConfigOptions> parametersProvider;

    public StorageFactory(StorageModule module, Provider<Context> contextProvider, Provider<ConfigOptions> parametersProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.parametersProvider = parametersProvider;
    }

    @Override
    public Object get() {
        // The module only passes a null check; the result depends on the two provider values
        // alone, and a null from either provider fails the parameter check before construction.
        StorageModule module = this.module;
        Context context = contextProvider.get();
        ConfigOptions parameters = parametersProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        return new SdkConfig(context, parameters);
    }
}
