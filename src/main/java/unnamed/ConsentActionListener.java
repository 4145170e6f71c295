package unnamed;

/**
 * What a TV list's rows report to their screen. The screens override the screen-level methods;
 * the rows call the row-level ones, which hand on to them.
 */
public interface ConsentActionListener<T> {
    default void onUserInteraction() {
    }

    default void onBulkChanged(boolean enabledAll) {
    }

    default void onItemSelected(T item) {
    }

    default void onItemChecked(T item, boolean checked) {
    }

    default void onBack() {
    }

    default void onSelectAllChanged(boolean selected) {
    }

    default void onItemClicked(T item) {
    }

    default void onItemToggled(T item, boolean enabled) {
    }

    default void onSwitchChanged(boolean isChecked) {
        onBulkChanged(isChecked);
        onSelectAllChanged(isChecked);
    }

    default void setVendorStatus(T item, boolean enabled) {
        onItemToggled(item, enabled);
    }

    default void onNavigateBack() {
        onBack();
    }

    default void onPurposeSelected(T item) {
        onItemSelected(item);
    }
}
