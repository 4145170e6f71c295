package unnamed;

import javax.inject.Provider;

/** Asks its delegate once, on the first get, keeps the value and lets the delegate go. */
public final class LazyProvider<T> implements Provider<T> {
    private Provider<T> delegate;
    private volatile T value;
    private volatile boolean done;

    public LazyProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = delegate.get();
                    done = true;
                    delegate = null;
                }
            }
        }
        return value;
    }
}
