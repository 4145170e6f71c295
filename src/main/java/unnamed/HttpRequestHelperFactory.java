/*
 * Provider that builds a new RemoteFileCache on each get() call. It uses a context, a connectivity
 * helper and an HTTP request helper, each taken from its own injected provider. The RemoteModule
 * field is only null-checked here.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import io.didomi.sdk.remote.ConnectivityHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class HttpRequestHelperFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ConnectivityHelper> connectivityHelperProvider;
    public final Provider<HttpRequestHelper> httpRequestHelperProvider;
    public final RemoteModule module;

    public HttpRequestHelperFactory(RemoteModule module, Provider<Context> contextProvider, Provider<ConnectivityHelper> connectivityHelperProvider, Provider<HttpRequestHelper> httpRequestHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.connectivityHelperProvider = connectivityHelperProvider;
        this.httpRequestHelperProvider = httpRequestHelperProvider;
    }

    @Override
    public Object get() {
        RemoteModule module = this.module;
        // All three dependencies are fetched before any null check, so a failing provider throws
        // before the module is checked.
        Context context = this.contextProvider.get();
        ConnectivityHelper connectivityHelper = this.connectivityHelperProvider.get();
        HttpRequestHelper httpRequestHelper = this.httpRequestHelperProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
        Intrinsics.checkNotNullParameter(httpRequestHelper, "httpRequestHelper");
        // Each call returns a fresh instance; nothing is cached here, and callers receive it typed
        // as Object.
        return new RemoteFileCache(context, connectivityHelper, httpRequestHelper);
    }
}
