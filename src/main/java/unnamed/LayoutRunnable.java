package unnamed;

/**
 * Sets the preferences' buttons once the first layout is done.
 */
public final class LayoutRunnable implements Runnable {
    public final PurposesFragment owner;

    public LayoutRunnable(PurposesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onScrolled();
    }
}
