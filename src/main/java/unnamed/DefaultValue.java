package unnamed;

/**
 * Tells that the consent changed; nothing observes it yet.
 */
public class DefaultValue {
    public static final DefaultValue PRIMARY = new DefaultValue();
    public static final DefaultValue DEFAULT = PRIMARY;

    public void notifyChange() {
    }
}
