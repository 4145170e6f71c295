/*
 * Injection provider that builds a ConnectivityHelper from the context supplied by another
 * provider.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import io.didomi.sdk.remote.ConnectivityHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityHelperProvider implements Provider {
    public final ConnectivityModule module;
    public final Provider<Context> contextProvider;

    public ConnectivityHelperProvider(ConnectivityModule connectivityModule, Provider<Context> provider) {
        this.module = connectivityModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        ConnectivityModule connectivityModule = this.module;
        Context context = this.contextProvider.get();

        Objects.requireNonNull(connectivityModule);
        Intrinsics.checkNotNullParameter(context, "context");
        return new ConnectivityHelper(context);
    }
}
