package unnamed;

/**
 * Redraws the purposes list and buttons when a purpose state changes in its detail, as a
 * category's change does.
 */
public final class SelectedPurposeObserver extends CategoryStateObserver {
    public SelectedPurposeObserver(PurposesFragment owner) {
        super(owner);
    }
}
