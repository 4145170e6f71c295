package unnamed;

import java.util.Objects;

/**
 * A row of the phone purposes list: a purpose or a category of purposes, with its state (0 off,
 * 1 mixed or undecided, 2 on).
 */
public class PurposeListItem {
    public final String id;
    public final String icon;
    public final String text;
    public final int state;
    public final ListItemType type;
    public final boolean restricted;

    public PurposeListItem(String id, String icon, String text, int state, ListItemType type, boolean restricted) {
        this.id = id;
        this.icon = icon;
        this.text = text;
        this.state = state;
        this.type = type;
        this.restricted = restricted;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PurposeListItem)) {
            return false;
        }
        PurposeListItem other = (PurposeListItem) obj;
        return Objects.equals(id, other.id) && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }
}
