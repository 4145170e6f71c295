/*
 * Turns a set of vendor id strings into an IdSet: strings of one to five digits become integer
 * IdValues, and every other string becomes a string IdValue, in the set's iteration order.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class VendorIdParser {
    @VisibleForTesting
    public static final IdSet parseVendorIds(Set<String> vendorIds) {
        Intrinsics.checkNotNullParameter(vendorIds, "strings");
        IdSet idSet = new IdSet();
        Iterator<String> it = vendorIds.iterator();
        while (it.hasNext()) {
            String vendorId = it.next();
            boolean added = false;
            // Five digits cap the value at 99999, so parseInt stays within int range; "007" parses
            // to 7, so "007" and "7" both add 7.
            Pattern compile = Pattern.compile("^[0-9]{1,5}$");
            Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
            Intrinsics.checkNotNullParameter(compile, "nativePattern");
            Intrinsics.checkNotNullParameter(vendorId, "input");
            if (compile.matcher(vendorId).matches()) {
                try {
                    Integer valueOf = Integer.valueOf(Integer.parseInt(vendorId));
                    List list = idSet.elements;
                    if (valueOf != null) {
                        added = true;
                    }
                    list.add(added ? new IdValue(valueOf) : NoId.INSTANCE);
                    // Marks the id as stored so the string fallback below does not add it a second
                    // time.
                    added = true;
                } catch (NumberFormatException unused) {
                    Intrinsics.checkNotNullParameter("Invalid vendor id", "msg");
                }
            }
            // Ids that are not small numbers are kept as strings
            if (!added) {
                idSet.elements.add(new IdValue(vendorId));
            }
        }
        return idSet;
    }
}
