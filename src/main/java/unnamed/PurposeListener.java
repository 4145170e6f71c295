package unnamed;

/**
 * A purpose or category switched on the phone purposes list (0 off, 1 undecided, 2 on).
 */
public interface PurposeListener {
    void onCategoryChanged(PurposeCategory category, int state);

    void onPurposeChanged(Purpose purpose, int state);
}
