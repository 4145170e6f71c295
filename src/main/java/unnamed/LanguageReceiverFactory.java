package unnamed;

import io.didomi.sdk.receivers.LanguageReceiver;

import java.util.Objects;

/**
 * Returns a new LanguageReceiver on each call; a null holder fails in get with
 * NullPointerException.
 */
public final class LanguageReceiverFactory implements a80 {
    public final AppContextHolder appContextHolder;

    public LanguageReceiverFactory(AppContextHolder appContextHolder) {
        this.appContextHolder = appContextHolder;
    }

    @Override
    public Object get() {
        AppContextHolder appContextHolder = this.appContextHolder;
        Objects.requireNonNull(appContextHolder);
        return new LanguageReceiver(appContextHolder.context);
    }
}
