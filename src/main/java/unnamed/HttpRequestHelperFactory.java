package unnamed;

import android.content.Context;

import io.didomi.sdk.remote.ConnectivityHelper;

import java.util.Objects;

public final class HttpRequestHelperFactory implements a80 {
    public final a80<Context> contextProvider;
    public final a80<ConnectivityHelper> connectivityHelperProvider;
    public final a80<HttpRequestHelper> httpRequestHelperProvider;
    public final RemoteModule module;

    public HttpRequestHelperFactory(RemoteModule module, a80<Context> contextProvider, a80<ConnectivityHelper> connectivityHelperProvider, a80<HttpRequestHelper> httpRequestHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.connectivityHelperProvider = connectivityHelperProvider;
        this.httpRequestHelperProvider = httpRequestHelperProvider;
    }

    /**
     * Each call pulls fresh values from all three providers and builds a new RemoteFileCache, so
     * no instance is shared between calls. The module is only null-checked and plays no other
     * part.
     */
    @Override
    public Object get() {
        RemoteModule module = this.module;
        Context context = this.contextProvider.get();
        ConnectivityHelper connectivityHelper = this.connectivityHelperProvider.get();
        HttpRequestHelper httpRequestHelper = this.httpRequestHelperProvider.get();
        Objects.requireNonNull(module);
        cb0.e(context, "context");
        cb0.e(connectivityHelper, "connectivityHelper");
        cb0.e(httpRequestHelper, "httpRequestHelper");
        return new RemoteFileCache(context, connectivityHelper, httpRequestHelper);
    }
}
