package unnamed;

import android.content.Context;

import io.didomi.sdk.remote.ConnectivityHelper;

import java.util.Objects;

/**
 * Builds a new ConnectivityHelper on every get(). The module is only null-checked, not used to
 * build it.
 */
public final class ConnectivityHelperProvider implements InstanceProvider {
    public final ConnectivityModule module;
    public final InstanceProvider<Context> contextProvider;

    public ConnectivityHelperProvider(ConnectivityModule connectivityModule, InstanceProvider<Context> provider) {
        this.module = connectivityModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        ConnectivityModule connectivityModule = this.module;
        Context context = this.contextProvider.get();

        Objects.requireNonNull(connectivityModule);
        Checks.requireParamNotNull(context, "context");
        return new ConnectivityHelper(context);
    }
}
