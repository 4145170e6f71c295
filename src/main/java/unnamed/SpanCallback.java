package unnamed;

/**
 * Gives the links of the preferences text their fragment.
 */
public final class SpanCallback implements ConsentViewModel.ActionListener {
    public final PurposesFragment fragment;

    public SpanCallback(PurposesFragment fragment) {
        this.fragment = fragment;
    }
}
