/*
 * Holds a checkable row with a title and subtitle, compared by value across all three fields; only
 * the checked flag can change after construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BulkItem {
    /**
     * Part of equals and hashCode, so flipping it while the item is in a hash-based set or is a
     * map key changes its hash.
     */
    public boolean isChecked;
    public final String title;
    public final String subTitle;

    public BulkItem(boolean isChecked, String title, String subTitle) {
        this.isChecked = isChecked;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BulkItem)) {
            return false;
        } else {
            BulkItem bulkItem = (BulkItem) obj;
            if (this.isChecked != bulkItem.isChecked) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, bulkItem.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.subTitle, bulkItem.subTitle);
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash is 31*(31*c + h(title)) + h(subTitle), with c = 1 when checked else 0 and h(null) =
        // 0; a checked item with both texts null hashes to 961.
        boolean checked = this.isChecked;
        int checkedHash = checked ? 1 : 0;
        if (checkedHash != 0) {
            checkedHash = 1;
        }
        int result = checkedHash * 31;
        String title = this.title;
        int hashCode = (result + (title == null ? 0 : title.hashCode())) * 31;
        String subTitle = this.subTitle;
        int subTitleHash = 0;
        if (subTitle != null) {
            subTitleHash = subTitle.hashCode();
        }
        return hashCode + subTitleHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BulkItem(isChecked=");
        sb.append(this.isChecked);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(')');
        return sb.toString();
    }
}
