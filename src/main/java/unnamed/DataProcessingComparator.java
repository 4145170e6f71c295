/*
 * Orders DataProcessing items by their translated strings, looked up in a shared map and compared
 * with case-sensitive String.compareTo, so "Zeta" sorts before "alpha".
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DataProcessingComparator implements Comparator {
    public final Map dataProcessingTranslations;

    @Override
    public final int compare(Object first, Object second) {
        Map dataProcessingTrans = this.dataProcessingTranslations;
        DataProcessing dp1 = (DataProcessing) first;
        DataProcessing dp2 = (DataProcessing) second;
        Intrinsics.checkNotNullParameter(dataProcessingTrans, "$dataProcessingTranslations");
        Intrinsics.checkNotNullParameter(dp1, "o1");
        Intrinsics.checkNotNullParameter(dp2, "o2");
        String trans1 = (String) dataProcessingTrans.get(dp1);
        String trans2 = (String) dataProcessingTrans.get(dp2);
        // Each compared item must have a translation; a missing one fails this null check and ends
        // the sort with an exception.
        Intrinsics.checkNotNull(trans1);
        Intrinsics.checkNotNull(trans2);
        return trans1.compareTo(trans2);
    }

    public DataProcessingComparator(Map dataProcessingTranslations) {
        this.dataProcessingTranslations = dataProcessingTranslations;
    }
}
