/*
 * A shared, stateless comparator that orders Comparable values from largest to smallest and throws
 * on null arguments. Its reversed form is the natural-order singleton.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        // Arguments are compared in swapped order, so sorting gives descending natural order: 3
        // comes before 1.
        return second.compareTo(first);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns NaturalOrderComparator's shared instance, cast to the declared type, instead of
        // building a wrapper around this comparator.
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
