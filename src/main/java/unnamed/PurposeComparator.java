/*
 * Comparator with two modes chosen by the constructor: data processings ordered by translated name
 * when a languages helper is set, otherwise purposes ordered by the position of their id in the
 * category list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

public final class PurposeComparator implements Comparator {
    public final List<PurposeCategory> categories;

    public final LanguagesHelper languagesHelper;

    public PurposeComparator(List<PurposeCategory> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.categories = categories;
        this.languagesHelper = null;
    }

    /**
     * Orders any data processing by its translated name.
     */
    public PurposeComparator(LanguagesHelper languagesHelper) {
        this.categories = null;
        this.languagesHelper = languagesHelper;
    }

    @Override
    public int compare(Object first, Object second) {
        if (languagesHelper != null) {
            String name1 = languagesHelper.getResourceStringByName(((DataProcessing) first).getName());
            String name2 = languagesHelper.getResourceStringByName(((DataProcessing) second).getName());
            // Plain String.compareTo, so the order is case-sensitive by character code.
            return name1.compareTo(name2);
        }
        Purpose o1 = (Purpose) first;
        Purpose o2 = (Purpose) second;
        Intrinsics.checkNotNullParameter(o1, "purpose1");
        Intrinsics.checkNotNullParameter(o2, "purpose2");

        // Purposes absent from the categories keep Integer.MAX_VALUE and sort after all listed
        // ones, and two absent purposes compare equal. With categories for A, B and C, purpose C
        // (index 2) sorts before an unlisted X.
        int indexOfPurpose1 = Integer.MAX_VALUE;
        int indexOfPurpose2 = Integer.MAX_VALUE;

        int index = 0;
        for (PurposeCategory category : this.categories) {
            int currentIndex = index++;
            // The index turns negative only after wrapping past Integer.MAX_VALUE, which is
            // reported as an overflow.
            if (currentIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // If an id matches several categories, the last matching index wins, since the loop
            // runs over the whole list.
            if (Intrinsics.areEqual(o1.getId(), category.getPurposeId())) {
                indexOfPurpose1 = currentIndex;
            }
            if (Intrinsics.areEqual(o2.getId(), category.getPurposeId())) {
                indexOfPurpose2 = currentIndex;
            }
        }

        return Intrinsics.compare(indexOfPurpose1, indexOfPurpose2);
    }
}
