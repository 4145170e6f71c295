package unnamed;

/** Whether a screen was dismissed. */
public final class DismissUnitState {
    public boolean dismissed;
}
