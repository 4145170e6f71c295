/*
 * Provider that builds a new LanguageReceiver from the held context on each get call, so no
 * instance is shared.
 */
package unnamed;

import javax.inject.Provider;

import io.didomi.sdk.receivers.LanguageReceiver;

import java.util.Objects;

public final class LanguageReceiverFactory implements Provider {
    public final ContextHolder appContextHolder;

    public LanguageReceiverFactory(ContextHolder appContextHolder) {
        this.appContextHolder = appContextHolder;
    }

    @Override
    public Object get() {
        ContextHolder appContextHolder = this.appContextHolder;
        // A null holder fails here, when get runs, not at construction.
        Objects.requireNonNull(appContextHolder);
        return new LanguageReceiver(appContextHolder.context);
    }
}
