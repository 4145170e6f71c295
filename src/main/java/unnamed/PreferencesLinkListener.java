package unnamed;

/**
 * Routes the preferences link in the notice text to the holder's callback.
 */
public final class PreferencesLinkListener implements LinkClickMovementMethod.LinkClickListener {
    public final NoticeViewHolder holder;

    public PreferencesLinkListener(NoticeViewHolder holder) {
        this.holder = holder;
    }
}
