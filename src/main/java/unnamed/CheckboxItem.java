/*
 * Value object for one checkbox row: a mutable checked flag with a title and a description,
 * compared, hashed and printed by all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxItem {
    /**
     * Mutable, so changing it alters equals and hashCode; an item held in a hash set or used as a
     * map key should not be toggled while there.
     */
    public boolean isChecked;
    public final String title;
    public final String description;

    public CheckboxItem(boolean checked, String title, String description) {
        this.isChecked = checked;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckboxItem)) {
            return false;
        }

        CheckboxItem checkboxItem = (CheckboxItem) o;

        if (isChecked != checkboxItem.isChecked) {
            return false;
        }

        // Intrinsics.areEqual treats two nulls as equal, so null titles or descriptions match each
        // other.
        if (!Intrinsics.areEqual(title, checkboxItem.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(description, checkboxItem.description)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (checked*31 + titleHash)*31 + descHash, with 0 for a null; a
        // checked item with null title and description hashes to (1*31 + 0)*31 + 0 = 961.
        int checkedInt = this.isChecked ? 1 : 0;
        int isCheckedHash = checkedInt * 31;

        String titleStr = title;
        int titleHash = isCheckedHash + (titleStr != null ? titleStr.hashCode() : 0);
        int titleHashMult = titleHash * 31;

        String descStr = description;
        int descHash = titleHashMult + (descStr != null ? descStr.hashCode() : 0);

        return descHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CheckboxItem(isChecked=");

        sb.append(isChecked);
        sb.append(", title=");

        sb.append(title);
        sb.append(", description=");

        sb.append(description);
        sb.append(')');

        return sb.toString();
    }
}
