package unnamed;

/**
 * What PageViewLifecycleCallbacks triggers on the first resume.
 */
public interface PageViewOwner {
    void trigger();
}
