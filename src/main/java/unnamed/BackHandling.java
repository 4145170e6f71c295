package unnamed;

/** Lets the current content screen consume the back key first. */
public final class BackHandling {
    private BackHandling() {
    }

    public interface Handler {
        /** True when the back key was consumed. */
        boolean onBackPressed();
    }
}
