/*
 * Turns data processings into a bullet list. Each item's resource name is resolved to text in the
 * current language and prefixed with "• ", and the lines are joined with newlines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DataProcessingFormatKt {

    /**
     * Helper to format a collection of DataProcessing into a multi-line string with bullet points.
     */
    public static final String formatDataProcessings(LanguagesHelper languagesHelper, Collection<? extends DataProcessing> dataProcessings) {
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        Intrinsics.checkNotNullParameter(dataProcessings, "dataProcessings");
        ArrayList names = new ArrayList(CollectionUtils.collectionSizeOrDefault(dataProcessings, 10));
        Iterator<? extends DataProcessing> it = dataProcessings.iterator();
        while (it.hasNext()) {
            // Mask 14 selects no transform, no extra macros and the current language; a name with
            // no matching resource appears as the name itself.
            names.add(LanguagesHelper.getResourceTextOrDefault(languagesHelper, it.next().getResourceName(), null, null, null, 14, null));
        }
        Intrinsics.checkNotNullParameter(names, "list");
        ArrayList bulletLines = new ArrayList(CollectionUtils.collectionSizeOrDefault(names, 10));
        Iterator it2 = names.iterator();
        while (it2.hasNext()) {
            bulletLines.add("• " + (String) it2.next());
        }
        // For example, texts "Analytics" and "Ads" give "• Analytics\n• Ads".
        return FragmentListUtils.joinToString$default(FragmentListUtils.asIterable(bulletLines), "\n", null, null, 0, null, null, 62);
    }
}
